/*
 * Renders the brand list screen from the component's state flow, inside a scaffold that supplies
 * the body, header, footer and back-button overlay. The body switches on BrandListState: a loading
 * indicator, a retry layout on error, or a scrollable pull-to-refresh column of brands when
 * stable. A single HazeState is shared, with the body marked as its source and both the header and
 * the back button receiving it. The scaffold's TcScaffoldAction is called to show again when the
 * list reaches its top or bounces, and the header reads badge counts from the same collected
 * state.
 */
package com.melravel.app.ui.components.screen.brandList

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import com.melravel.app.stateMachine.feature.brandList.BrandListEvent
import com.melravel.app.stateMachine.feature.brandList.BrandListState
import com.melravel.app.ui.common.accordion.brand.BrandsAccordion
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.button.text.MsTextButtonFixedToSafeArea
import com.melravel.app.ui.common.header.MsHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
public fun BrandListContent(
    component: BrandListComponent.Base,
) {
    // The scope is remembered across recompositions and lets the non-suspending callbacks,
    // onScrollTop and onBounce, launch action.show().
    val scope: CoroutineScope = rememberCoroutineScope()
    // The same instance must reach hazeSource on the body and the header and back button, so it is
    // created once here.
    val hazeState: HazeState = rememberHazeState()
    // The component's state is collected as Compose state, so the header's badge counts recompose
    // whenever it emits.
    val uiState: BrandListState by component.state.collectAsState()
    // The active child of component.modalSlot, if any, is rendered here, outside the scaffold.
    com.melravel.libs.ui.navigation.utils.ChildSlot(component.modalSlot) { child -> ComposableSingletonsBrandListContent.errorContentLambda(child) }
    MsScaffold(
        content = { paddingValues: PaddingValues, action: TcScaffoldAction ->
            TcContent(
                component = component,
                modifier = Modifier.hazeSource(state = hazeState),
            ) {
                // Events are handled apart from the render branches. An Error event passes its
                // exception to onErrorClicked and does not change what is drawn.
                on<BrandListEvent.Error> {
                    component.onErrorClicked(exception = it.exception)
                }
                render<BrandListState.Loading> {
                    MsScreenLoading()
                }
                // The retry layout gets the scaffold's padding values, and its click calls
                // onRetryClicked.
                render<BrandListState.Error> {
                    MsRetryLayout(
                        contentPadding = paddingValues,
                        onClick = component::onRetryClicked
                    )
                }
                // Stable has a Refreshing subtype, so the brand list stays on screen during a
                // refresh, and only the isRefreshing flag changes.
                render<BrandListState.Stable> { stable: BrandListState.Stable ->
                    val scrollState: ScrollState = rememberScrollState()
                    // Each time the scroll position returns to the top, action.show() is launched
                    // in the remembered scope.
                    scrollState.onScrollTop {
                        scope.launch {
                            action.show()
                        }
                    }
                    // The value is true only while the stable state is the Refreshing subtype, and
                    // it feeds the column's refresh indicator.
                    val isRefreshing: State<Boolean> = derivedStateOf {
                        stable is BrandListState.Stable.Refreshing
                    }
                    val isEmpty: State<Boolean> = derivedStateOf {
                        stable.brands.isEmpty()
                    }
                    // Theme spacing is added to the scaffold padding: space6 on the start, top and
                    // end, and space17 at the bottom.
                    MsScrollColumn(
                        contentPadding = paddingValues + PaddingValues(
                            start = MsAppTheme.spaces.space6,
                            top = MsAppTheme.spaces.space6,
                            end = MsAppTheme.spaces.space6,
                            bottom = MsAppTheme.spaces.space17,
                        ),
                        scrollState = scrollState,
                        isRefreshing = isRefreshing.value,
                        onBounce = {
                            scope.launch {
                                action.show()
                            }
                        },
                        onRefresh = component::onRefreshClicked,
                    ) {
                        // An empty brands list shows a fixed text message in place of the
                        // accordion.
                        if (isEmpty.value) {
                            Text(
                                text = "ブランドの登録がありません"
                            )
                        } else {
                            // Favorite toggles from the accordion go straight to the component's
                            // onToggleFavoriteState.
                            BrandsAccordion(
                                brands = stable.brands,
                                onToggleFavoriteState = component::onToggleFavoriteState
                            )
                        }
                    }
                }
            }
        },
        header = { paddingValues: PaddingValues, isVisible: Boolean ->
            val notificationBadgeCount: Int = uiState.notificationBadgeCount
            val cartBadgeCount: Int = uiState.cartBadgeCount
            MsHeader(
                paddingValues = paddingValues,
                hazeState = hazeState,
                isVisible = isVisible,
                type = MsHeaderType.Default(
                    label = "BRAND LIST",
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount,
                    onNotificationClicked = component::onNotificationClicked,
                    onCartClicked = component::onCartClicked,
                )
            )
        },
        footer = { _, _ ->
            MsTextButtonFixedToSafeArea(text = "商品一覧から追加する") { }
        },
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                onClick = component::onBackClicked,
                hazeState = hazeState,
            )
        }
    )
}
