/*
 * Renders the favorite-brands screen from the component's state flow: a header showing
 * notification and cart badge counts, and a body that switches on the current state. TcContent
 * forwards error events back to the component and draws a loading view, a retry layout, or a
 * refreshable scrolling brand list, depending on the state subtype. One haze state ties the body,
 * as blur source, to the header, and scrolling back to the top or bouncing re-shows the scaffold
 * bars through a shared coroutine scope.
 */
package com.melravel.app.ui.components.screen.favoriteBrands

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine.feature.favorite.favoriteBrands.FavoriteBrandsEvent
import com.melravel.app.stateMachine.feature.favorite.favoriteBrands.FavoriteBrandsState
import com.melravel.app.ui.common.header.MsHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.listItem.brand.MsBrandItem
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.launch

@Composable
fun FavoriteBrandsContent(
    component: FavoriteBrandsComponent.Base
) {
    // The remembered scope is tied to this composition, so the launched action.show() calls are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The same haze state is given to the header and set as the body's hazeSource, linking the two
    // for the blur effect.
    val hazeState = rememberHazeState()
    // Each new state emission recomposes the screen, including the header's badge counts.
    val state by component.state.collectAsState()

    com.melravel.libs.ui.navigation.utils.ChildSlot(component.modalSlot, ComposableSingletonsFavoriteBrandsContentKt.modalContent)

    TcScaffold(
        header = { paddings, isVisible ->
            val notificationBadgeCount = state.notificationBadgeCount
            val cartBadgeCount = state.cartBadgeCount
            MsHeader(
                paddingValues = paddings,
                hazeState = hazeState,
                isVisible = isVisible,
                type = MsHeaderType.Default(
                    label = "お気に入りブランド",
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                    onCartClicked = component::onCartClicked,
                    onNotificationClicked = component::onNotificationClicked,
                )
            )
        }
    ) { paddings, action ->

        TcContent(
            modifier = Modifier.hazeSource(hazeState),
            component = component,
        ) {

            // Error events are not drawn; their exception is handed to the component to handle.
            on<FavoriteBrandsEvent.Error> { event ->
                component.onErrorClicked(event.exception)
            }

            render<FavoriteBrandsState.Loading> {
                MsScreenLoading()
            }

            render<FavoriteBrandsState.Error> {
                // The extra 72.sdp top inset is added to the scaffold paddings for the retry
                // layout.
                MsRetryLayout(
                    contentPadding = paddings + PaddingValues(top = 72.sdp),
                    onClick = component::onRetryClicked,
                )
            }

            render<FavoriteBrandsState.Stable> {

                val scrollState = rememberScrollState().apply {
                    // Show the scaffold bars again once the list is back at the top
                    onScrollTop { scope.launch { action.show() } }
                }
                // It is true only for the Stable.Refreshing subtype, so the brand list stays on
                // screen while the refresh indicator runs.
                val isRefreshing by derivedStateOf { it is FavoriteBrandsState.Stable.Refreshing }

                // The extra 36.sdp bottom inset is added to the scaffold paddings for the list.
                MsScrollColumn(
                    contentPadding = paddings + PaddingValues(bottom = 36.sdp),
                    scrollState = scrollState,
                    isRefreshing = isRefreshing,
                    onRefresh = component::onRefreshClicked,
                    onBounce = { scope.launch { action.show() } },
                ) {
                    // The inner it is each brand and shadows the state's it; one item is emitted
                    // per brand, in list order.
                    it.brands.onEach {
                        MsBrandItem(
                            brand = it,
                            onToggleFavoriteState = component::onToggleFavoriteState,
                        )
                    }
                }
            }
        }
    }
}
