/*
 * Renders the favorite-brands screen from the component's state, switching between a loading
 * indicator, a retry layout and a scrollable brand list. The footer and the content both read the
 * same collected state. The find-brand footer button shows only when a Stable state holds at least
 * one brand. An empty Stable list instead shows a no-data message with its own find button.
 * Scrolling back to the top or bouncing re-shows the scaffold action, launched on a scope tied to
 * this composition.
 */
package com.melravel.app.ui.components.screen.myFavorite.brand

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.button.text.MsFindButton
import com.melravel.app.ui.common.footer.base.MsFooterButtonContainer
import com.melravel.app.ui.common.accordion.brand.BrandsAccordion
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.components.screen.myFavorite.CommonNoDataContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scaffold.TcScaffold
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.launch

@Composable
fun MyFavoriteBrandContent(
    component: MyFavoriteBrandComponent.Base,
) {
    // Every new state emitted by the component recomposes both the footer and the content blocks
    // below.
    val state by component.state.collectAsState()
    // Launches made from this scope are cancelled when this composable leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Passed to hazeSource on the content Box, marking the brand area as the source for haze
    // effects.
    val hazeState = rememberHazeState()

    // Modal children render through this slot whatever the state branches below show.
    ChildSlot(component.modalSlot) { modalChildContent(it) }

    TcScaffold(
        header = { _, _ -> },
        footer = { paddingValues, _ ->
            TcContent(
                state = state,
            ) {
                // Only the Stable state produces a footer, so Loading and Error leave the footer
                // area empty.
                render<MyFavoriteBrandState.Stable> {
                    if (it.brands.isNotEmpty()) {
                        // 브랜드 검색 버튼을 표시합니다.
                        ShowBrandListButton(paddingValues, component::onFindBrandClicked)
                    }
                }
            }
        },
        content = { paddingValues, action ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .hazeSource(state = hazeState),
                contentAlignment = Alignment.TopCenter,
            ) {
                TcContent(
                    state = state,
                    component = component
                ) {
                    // An Error event passes its exception to the component; this is separate from
                    // the Error state rendered below.
                    on<MyFavoriteBrandEvent.Error> {
                        component.onErrorClicked(it.exception)
                    }
                    render<MyFavoriteBrandState.Loading> {
                        MsScreenLoading()
                    }

                    // The retry action calls the same onRefresh as pull-to-refresh on the list.
                    render<MyFavoriteBrandState.Error> {
                        MsRetryLayout(
                            contentPadding = paddingValues,
                            onClick = component::onRefresh
                        )
                    }

                    render<MyFavoriteBrandState.Stable> {
                        // Only the Refreshing subtype of Stable sets this, so the list stays on
                        // screen while MsScrollColumn is told a refresh is running.
                        val isRefreshing by derivedStateOf {
                            it is MyFavoriteBrandState.Stable.Refreshing
                        }
                        // 맨 위로 스크롤되면 스캐폴드 액션을 다시 표시합니다.
                        val scrollState = rememberScrollState().apply {
                            onScrollTop { coroutineScope.launch { action.show() } }
                        }

                        // Padding is the scaffold padding plus theme spacing, using space6 at the
                        // top and sides and space7 at the bottom.
                        MsScrollColumn(
                            contentPadding = paddingValues + PaddingValues(
                                top = MsAppTheme.spaces.space6,
                                start = MsAppTheme.spaces.space6,
                                end = MsAppTheme.spaces.space6,
                                bottom = MsAppTheme.spaces.space7,
                            ),
                            scrollState = scrollState,
                            showScrollbar = true,
                            isRefreshing = isRefreshing,
                            onRefresh = component::onRefresh,
                            onBounce = {
                                coroutineScope.launch { action.show() }
                            },
                        ) {
                            // The footer button is hidden in this case, so the no-data button,
                            // which calls the same onFindBrandClicked, is the only find button
                            // shown.
                            if (it.brands.isEmpty()) {
                                CommonNoDataContent(
                                    title = "お気に入りブランドの登録がありません",
                                    body =
                                        """
                                        気になるブランドをお気に入り登録すると
                                        イベント情報やお得なお知らせが届きます。
                                        """.trimIndent(),
                                    buttonText = "ブランドを探す",
                                    onClickButton = component::onFindBrandClicked
                                )
                            } else {
                                // Favorite toggles from the accordion are forwarded straight to
                                // the component.
                                BrandsAccordion(
                                    brands = it.brands,
                                    onToggleFavoriteState = component::onToggleFavoriteState
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}

/**
 * Wraps a single find button in the footer container, so the button respects the scaffold's footer
 * padding.
 */
@Composable
private fun ShowBrandListButton(
    paddingValues: PaddingValues,
    onFindBrandClicked: () -> Unit,
) {
    MsFooterButtonContainer(
        paddingValues = paddingValues
    ) {
        MsFindButton(
            label = "ブランドを探す",
            onClick = onFindBrandClicked
        )
    }
}
