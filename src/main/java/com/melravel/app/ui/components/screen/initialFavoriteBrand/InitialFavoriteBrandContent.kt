/*
 * Builds the screen where a user picks favourite brands and registers them, as a scaffold with a
 * fixed footer button above a content area driven by the component's state. The state flow is
 * collected once, and it feeds two things: the enabled flag of the register button and the
 * renderer chosen for each state class. One-off events from TcContent are sent back to the
 * component as navigation or error calls. A shared haze state links the scrolling content, as the
 * source, to the footer. A child slot hosts any modal the component opens.
 */
package com.melravel.app.ui.components.screen.initialFavoriteBrand

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsEvent
import com.melravel.app.stateMachine.feature.initialFavoriteBrands.InitialFavoriteBrandsState
import com.melravel.app.ui.common.accordion.brand.BrandsAccordion
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.footer.base.MsFooter
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

/**
 * Takes the component as its only input. All user actions go to its methods, and all displayed
 * data comes from its state flow.
 */
@Composable
internal fun InitialFavoriteBrandContent(
    component: InitialFavoriteBrandComponent.Base
) {
    // Composition-bound scope used only to launch the bounce action. Coroutines started here are
    // cancelled when the composable leaves composition.
    val scope = rememberCoroutineScope()
    // Every emission of the component's state recomposes this function. Both the footer and the
    // content renderers read from this value.
    val state by component.state.collectAsState()
    // The same instance must reach both hazeSource on the content and MsFooter. Otherwise the
    // footer has no source to draw behind it.
    val isHazeOverlay = rememberHazeState()

    // Shows whatever child the component's modalSlot currently holds, using the modalContent
    // lambda, on top of the screen.
    ChildSlot(
        component.modalSlot,
        ComposableSingletonsInitialFavoriteBrandContentKt.modalContent
    )

    // Drives the register button's enabled flag. While the state reports no favourite brand, the
    // button stays disabled, so onRegisterClicked cannot fire.
    val hasFavoriteBrand by derivedStateOf {
        state.hasFavoriteBrand
    }

    // The header is an empty lambda, so only the footer and content take space. The content lambda
    // receives the scaffold's padding values and an action object used by the bounce handler.
    TcScaffold(
        header = { _, _ -> },
        footer = { paddingValues, _ ->
            MsFooter(
                contentPadding = PaddingValues(
                    start = MsAppTheme.spaces.space6,
                    end = MsAppTheme.spaces.space6,
                    top = MsAppTheme.spaces.space6,
                    bottom = MsAppTheme.spaces.space3 + paddingValues.calculateBottomPadding()
                ),
                hazeState = isHazeOverlay
            ) {
                // Centres the single fixed-width button horizontally within the full-width footer.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The remember keyed on the component keeps the same function reference across
                    // recompositions. A new reference is created only if the component changes.
                    MsFilledButton(
                        modifier = Modifier.width(320.sdp),
                        label = "登録する",
                        enabled = hasFavoriteBrand,
                        onClick = remember(component) { component::onRegisterClicked }
                    )
                }
            }
        }
    ) { paddingValues, action ->
        TcContent(
            modifier = Modifier
                .hazeSource(isHazeOverlay),
            component = component
        ) {
            // The event handlers are keyed by event class. The is-check narrows the received value
            // so the matching branch can call the component. A Success event moves the flow on
            // through onNextClicked.
            handlerMap.put(InitialFavoriteBrandsEvent.Success::class) {
                if (it is InitialFavoriteBrandsEvent.Success) {
                    component.onNextClicked()
                }
            }
            // An Error event passes its exception to onErrorClicked. The screen itself shows
            // nothing for it.
            handlerMap.put(InitialFavoriteBrandsEvent.Error::class) {
                if (it is InitialFavoriteBrandsEvent.Error) {
                    component.onErrorClicked(it.exception)
                }
            }
            // The renderers are keyed by state class. Loading replaces the whole content area with
            // the screen loader.
            rendererMap.put(InitialFavoriteBrandsState.Loading::class) {
                if (it is InitialFavoriteBrandsState.Loading) {
                    MsScreenLoading()
                }
            }
            // The Error state shows a retry layout that respects the scaffold padding. Tapping
            // retry calls onRetryClicked.
            rendererMap.put(InitialFavoriteBrandsState.Error::class) {
                if (it is InitialFavoriteBrandsState.Error) {
                    MsRetryLayout(
                        contentPadding = paddingValues,
                        onClick = remember(component) { component::onRetryClicked }
                    )
                }
            }
            // Covers Stable and its subtypes, including Refreshing, because the is-check accepts
            // any Stable. The same list therefore stays visible while a refresh runs.
            rendererMap.put(InitialFavoriteBrandsState.Stable::class) {
                if (it is InitialFavoriteBrandsState.Stable) {
                    // With an empty brand list, only a message is shown, with no heading or
                    // accordion.
                    val isEmpty by derivedStateOf {
                        it.brands.isEmpty()
                    }
                    // True only for the Refreshing subtype of Stable. It drives the
                    // pull-to-refresh indicator of MsScrollColumn.
                    val isRefreshing by derivedStateOf {
                        it is InitialFavoriteBrandsState.Stable.Refreshing
                    }
                    // The scaffold padding is combined with fixed insets of 16dp on the sides,
                    // 48dp at the top and 36dp at the bottom. For example, a scaffold bottom
                    // padding of 24dp gives 60dp at the bottom.
                    MsScrollColumn(
                        contentPadding = paddingValues + PaddingValues(
                            start = 16.dp,
                            top = 48.dp,
                            end = 16.dp,
                            bottom = 36.dp
                        ),
                        scrollState = rememberScrollState(),
                        isRefreshing = isRefreshing,
                        onBounce = remember(scope, action) {
                            {
                                // Calls action.show() inside the remembered scope so the bounce
                                // callback itself can return immediately.
                                scope.launch {
                                    action.show()
                                }
                            }
                        },
                        onRefresh = remember(component) { component::onRefreshClicked },
                    ) {
                        // Picks between the empty message and the heading-plus-accordion layout,
                        // based on the derived isEmpty flag.
                        if(isEmpty){
                            Text(
                                text = "ブランドの登録がありません"
                            )
                        }else{
                            Column(
                                modifier = Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ){
                                Text(
                                    text = "MY FAVORITE",
                                    style = defaultTcTextStyle(
                                        color = MsAppTheme.colors.primitive.textPrimary,
                                        fontSize = MsAppTheme.typography.fontSize.large2,
                                        fontWeight = FontWeight(700),
                                        fontFamily = MsAppTheme.typography.customFont.poppinsRegular,
                                        letterSpacing = 1.08.ssp,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 21.6.ssp
                                    ),
                                )
                                Spacer(
                                    modifier = Modifier.height(MsAppTheme.spaces.space3)
                                )
                                Text(
                                    text = "お気に入りブランドを登録すると\nお得な情報がプッシュ通知で届きます。",
                                    style = defaultTcTextStyle(
                                        color = MsAppTheme.colors.primitive.textPrimary,
                                        fontSize = MsAppTheme.typography.fontSize.medium,
                                        fontWeight = FontWeight(400),
                                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 21.ssp
                                    ),
                                )
                            }
                            // Separates the centred heading block from the brand accordion below
                            // it.
                            Spacer(
                                modifier = Modifier.height(MsAppTheme.spaces.space10)
                            )
                            // Renders the brand list from the current Stable state. A toggle goes
                            // straight to onToggleFavoriteState. Once the component emits new
                            // state, hasFavoriteBrand is recalculated from it, which can change
                            // whether the footer button is enabled.
                            BrandsAccordion(
                                modifier = Modifier.padding(
                                    vertical = 8.dp
                                ),
                                brands = it.brands,
                                onToggleFavoriteState = remember(component) { component::onToggleFavoriteState }
                            )
                        }
                    }
                }
            }
        }
    }
}
