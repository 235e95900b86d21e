/*
 * Renders the favourite-shop screen from the component's state flow, inside a scaffold whose
 * footer and body both read the same collected state. The body box is marked as a haze source, and
 * TcContent picks what to draw by the type of the current state. Error events are handled
 * separately from the Error state.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.button.text.MsFindButton
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyFavoriteShopContent(component: MyFavoriteShopComponent.Base) {
    // collectAsState recomposes this screen on every emission of component.state, so the footer
    // and TcContent always see the same value.
    val state by component.state.collectAsState()
    // The scope is tied to this composable's lifetime and is handed only to the Stable renderer.
    val scope = rememberCoroutineScope()
    // Remembered so the same haze state survives recomposition and stays linked to the hazeSource
    // on the content box.
    val hazeState = rememberHazeState()

    ChildSlot(component.modalSlot, modalErrorLambda)

    TcScaffold(
        background = backgroundLambda,
        footer = { paddingValues, _ ->
            // The search button is only shown once the shop list is available
            MyFavoriteShopFooter(state, paddingValues, component)
        }
    ) { paddingValues, action ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .hazeSource(state = hazeState),
            contentAlignment = Alignment.TopCenter
        ) {
            // Handlers are keyed by type: on reacts to Error events, while Loading, Error and
            // Stable states each get their own render block.
            TcContent(
                component = component,
                state = state
            ) {
                // MyFavoriteShopErrorHandler(component) builds a handler that is then called with
                // the event.
                on<MyFavoriteShopEvent.Error> { MyFavoriteShopErrorHandler(component)(it) }

                render<MyFavoriteShopState.Loading> {
                    MyFavoriteShopLoading(it)
                }

                render<MyFavoriteShopState.Error> {
                    MyFavoriteShopError(it, paddingValues, component)
                }

                render<MyFavoriteShopState.Stable> {
                    // Builds the Stable renderer from the scaffold's padding and action plus the
                    // remembered scope, then calls it with the state.
                    MyFavoriteShopStateRender(paddingValues, component, scope, action)(it)
                }
            }
        }
    }
}
