package com.melravel.app.ui.components.page.aboutGachaPage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import com.melravel.app.stateMachine.feature.gacha.info.aboutGacha.AboutGachaPageEvent
import com.melravel.app.stateMachine.feature.gacha.info.aboutGacha.AboutGachaPageState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.listItem.gacha.MsGachaCard
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scrollView.itemsIndexedWithEmpty
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.component.scrollView.scrollToTop
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.utils.layout.padding.plus
import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState
import kotlinx.coroutines.launch

/**
 * 뽑기 안내 화면 컨텐츠
 * - 상단: 백 버튼 (명시적 제목 없음)
 * - 메인 영역: 카드형 뽑기 리스트 렌더링
 */
@Composable
fun AboutGachaPageContent(
    component: AboutGachaPageComponent.Base,
    listState: LazyListState,
) {
    // One haze state is shared by the back-button overlay and the list content's hazeSource
    // modifier, so the button is tied to the content that scrolls beneath it.
    val hazeState = rememberHazeState()

    // The header lambda ignores both arguments and draws nothing. The overlay holds only the back
    // button. The content lambda receives the scaffold paddings and an action object used to show
    // the scaffold chrome again.
    MsScaffold(
        header = { _, _ -> },
        overlay = {
            // 명시적인 타이틀 텍스트 없이 백 버튼만 표시
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        }
    ) { paddings, action ->

        val scope = rememberCoroutineScope()

        // Reaching the top of the list calls action.show() inside a coroutine from this
        // composition's scope. The list's onBounce callback below does the same.
        listState.onScrollTop { scope.launch { action.show() } }

        // The haze source is applied to the whole TcContent area, so every state (loading, error
        // and list) is treated as the haze source.
        val contentModifier = Modifier
            .hazeSource(hazeState)

        // TcContent takes the component and, through its on and render blocks, handles events and
        // draws the state types declared below.
        TcContent(
            modifier = contentModifier,
            component = component
        ) {
            // On a Reset event, the caller-owned listState is scrolled back to the first item, so
            // the caller's scroll position is reset too.
            on<AboutGachaPageEvent.Reset> {
                scope.launch {
                    listState.scrollToTop()
                }
            }
            on<AboutGachaPageEvent.Error> {
                // The Error event passes its exception to the component. This is separate from the
                // Error state below, which shows a retry layout.
                component.onErrorClicked(it.exception)
            }

            // The Loading state shows only the screen loader, with no list and no paddings.
            render<AboutGachaPageState.Loading> {
                MsScreenLoading()
            }

            render<AboutGachaPageState.Error> {
                // The retry layout uses the plain scaffold paddings, without the extra space6 top
                // and bottom spacing that the list adds.
                MsRetryLayout(
                    contentPadding = paddings,
                    onClick = component::onRetryClicked
                )
            }

            // Stable covers the list-bearing states. Its subtypes only set the flags below, so the
            // list stays visible while refreshing or loading more.
            render<AboutGachaPageState.Stable> { state ->

                val isRefreshing by derivedStateOf { state is AboutGachaPageState.Stable.Refreshing }

                // For example, Stable.Refreshing gives isRefreshing true and isLoading false. A
                // Stable value that is neither subtype leaves both flags false.
                val isLoading by derivedStateOf { state is AboutGachaPageState.Stable.Loading }

                // 스캐폴드 패딩에 상하 여백 추가
                val detailPaddings = paddings + PaddingValues(
                    top = MsAppTheme.spaces.space6,
                    bottom = MsAppTheme.spaces.space6
                )

                // Pull-to-refresh goes to onRefreshClicked, paging goes to onLoadMore, and a
                // bounce shows the scaffold chrome.
                MsLazyColumn(
                    contentPadding = detailPaddings,
                    listState = listState,
                    isRefreshing = isRefreshing,
                    isLoading = isLoading,
                    onBounce = { scope.launch { action.show() } },
                    onLoadMore = component::onLoadMore,
                    onRefresh = component::onRefreshClicked
                ) {

                    /* ================================================================
                     * SECTION: About Gacha List
                     * ================================================================ */
                    itemsIndexedWithEmpty(
                        items = state.gacha,
                        emptyContent = {}
                    ) { index, gachaItem ->

                        // 리스트 카드 패딩 및 첫 렌더링 페이드 인
                        val cardModifier = Modifier
                            .padding(
                                top = MsAppTheme.spaces.space0,
                                bottom = MsAppTheme.spaces.space3,
                                start = MsAppTheme.spaces.space6,
                                end = MsAppTheme.spaces.space6
                            )
                            .fadeInOnFirstRender(index)

                        // Each card sends its shown callback to onShowClicked and its click to
                        // onDetailClicked. When state.gacha is empty, the empty slot renders
                        // nothing, so only the blank footer item remains.
                        MsGachaCard(
                            modifier = cardModifier,
                            gacha = gachaItem,
                            onShown = component::onShowClicked,
                            onClick = component::onDetailClicked
                        )
                    }

                    /* ================================================================
                     * SECTION: Footer Placeholder
                     * ================================================================ */
                    item {
                    }
                }
            }
        }
    }
}
