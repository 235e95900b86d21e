/*
 * Renders the gacha result screen: a modal slot for date filter or error dialogs, a scaffold with
 * a floating back button, and a body that switches on the component's GachaResultPageState. The
 * local showModal flag is set when the date dropdown is tapped and cleared by the date filter's
 * dismiss callback, so the dropdown and the DateFilter modal share that one piece of state.
 * hazeState ties the body, marked as haze source, to the back button in the overlay. In the Stable
 * state a lazy list shows a date dropdown header and then either an empty-history item or the
 * results drawn as one card split into rows.
 */
package com.melravel.app.ui.components.page.gachaResultPage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp

import com.melravel.app.modules.melravel.gacha.uiObject.MsDate
import com.melravel.app.stateMachine.feature.gacha.info.gachaResult.GachaResultPageState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.form.base.Field
import com.melravel.app.ui.common.form.fields.MsDateFilterDropdown
import com.melravel.app.ui.common.listItem.common.MsRetryLayout
import com.melravel.app.ui.common.listItem.gacha.MsGachaResultItem
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.common.scaffold.MsScaffold
import com.melravel.app.ui.common.scrollView.MsLazyColumn
import com.melravel.app.ui.components.modal.dateFilter.DateFilterContent
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.scrollView.onScrollTop
import com.melravel.libs.ui.navigation.utils.ChildSlot
import com.melravel.libs.ui.stateManagement.TcContent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent
import com.melravel.libs.ui.utils.layout.padding.plus
import com.melravel.libs.ui.utils.layout.responsive.sdp

import dev.chrisbanes.haze.hazeSource
import dev.chrisbanes.haze.rememberHazeState

import kotlinx.coroutines.launch

/**
 * 뽑기 결과 화면 콘텐츠 컴포저블
 *
 * [TcStateManagementComponent]를 구성해주는 컴포넌트이며,
 * [GachaResultPageComponent.Base]의 상태에 따라 적절한 UI를 렌더링
 *
 * - [GachaResultPageChild.Modal]: 현재 Modal 자식 컴포넌트 (날짜 필터, 에러 등)
 * - [GachaResultPageComponent.Base]: 화면 액션을 처리하는 컴포넌트 (뒤로가기, 재시도, 날짜 필터 변경 등)
 *
 * @param component 뽑기 결과 화면의 액션을 처리하는 컴포넌트
 * @param listState 결과 리스트의 스크롤 상태
 */
@Composable
fun GachaResultPageContent(
    component: GachaResultPageComponent.Base,
    listState: LazyListState
) {
    // 날짜 필터 모달 표시 여부
    var showModal by remember { mutableStateOf(false) }

    // 배경 흐림 효과를 위한 HazeState
    val hazeState = rememberHazeState()

    // 모달 컴포넌트 렌더링
    com.melravel.libs.ui.navigation.utils.ChildSlot(component.modalSlot) { modalChild ->
        when (val instance = modalChild.instance) {
            // 날짜 필터 모달
            is GachaResultPageChild.Modal.DateFilter -> {
                // The lambda is remembered so DateFilterContent gets the same onDismiss instance
                // across recompositions; calling it flips the shared showModal flag back to false.
                val onDismiss = remember { { showModal = false } }

                // The DateFilter child alone does not decide visibility: showModal must also be
                // true, and it is only set by the dropdown's onClick further down.
                DateFilterContent(
                    showModal = showModal,
                    onDismiss = onDismiss,
                    component = instance.component
                )
            }

            // 에러 모달
            is GachaResultPageChild.Modal.Error -> {
                // The error modal gets no local visibility flag; it is drawn whenever the slot
                // holds an Error child.
                ErrorContent(component = instance.component)
            }
        }
    }

    // The back button in the overlay slot reads hazeState. TcContent below is the haze source, so
    // the page content blurs behind the button.
    MsScaffold(
        header = { _, _ -> },
        footer = { _, _ -> },

        // 커스텀 뒤로가기 버튼 (HazeState 적용으로 배경 흐림 효과)
        overlay = {
            MsCircularBackButtonFixedToSafeArea(
                hazeState = hazeState,
                onClick = component::onBackClicked
            )
        }
    ) { innerPadding, showScrollToTopButton ->

        // 리스트 상단 스크롤 최상단 감지
        val coroutineScope = rememberCoroutineScope()
        // Keyed on the scope and on showScrollToTopButton, so a new lambda is made only when the
        // scaffold passes a different controller.
        val onShowScrollButton: () -> Unit = remember(coroutineScope, showScrollToTopButton) {
            {
                coroutineScope.launch {
                    // show() is called from a launched coroutine, so the lambda can be handed to
                    // plain non-suspending callbacks.
                    showScrollToTopButton.show()
                }
            }
        }

        // Registers the callback with the list state, so reaching the top of the list launches
        // show().
        listState.onScrollTop(
            block = onShowScrollButton
        )

        // 포커스 관리자
        val focusManager = LocalFocusManager.current

        // 포커스 제거 콜백
        val onClearFocus = remember(focusManager) {
            { focusManager.clearFocus(true) }
        }

        // 배경에 흐림 효과 적용
        TcContent(
            modifier = Modifier
                .hazeSource(
                    state = hazeState
                ),
            component = component
        ) {
            // 대기 상태
            render<GachaResultPageState.Idle> {
                // 초기 상태 - 콘텐츠 없음
            }

            // 로딩 상태
            render<GachaResultPageState.Loading> {
                // Loading replaces the whole body; no list or dropdown is drawn until the state
                // leaves Loading.
                MsScreenLoading()
            }

            // 에러 상태
            render<GachaResultPageState.Error> {
                // innerPadding keeps the retry layout clear of the scaffold's safe areas; a tap
                // goes to component.onRetryClicked.
                MsRetryLayout(
                    contentPadding = innerPadding,
                    onClick = component::onRetryClicked
                )
            }

            // 안정 상태 - 실제 데이터 표시
            render<GachaResultPageState.Stable> { state -> with(state) {
                // 당겨서 새로고침 상태 계산
                val isRefreshing =
                    remember(this) { { this is GachaResultPageState.Stable.Refreshing } }

                // isShowRefresh is true only while the Stable state is its Refreshing subtype, and
                // it drives the pull-to-refresh indicator below.
                val isShowRefresh by derivedStateOf(isRefreshing)

                // 필터 상태 계산
                val filterData = this
                // Recomputed only when filterYear or filterMonth changes, so the dropdown field
                // keeps its date across other state updates.
                val selectedDate = remember(filterData.filterYear, filterData.filterMonth) {
                    // Both parts must be set; if either is null, for example a month with no year,
                    // the selection falls back to MsDate.thisMonth.
                    if (filterData.filterYear != null && filterData.filterMonth != null) {
                        // The `!!` relies on the null checks on the line above and reads the same
                        // properties again.
                        MsDate(filterData.filterYear!!, filterData.filterMonth!!)
                    } else {
                        MsDate.thisMonth
                    }
                }

                // A new Field is built only when selectedDate changes, so the dropdown value
                // follows the filter held in the state.
                val field = remember(selectedDate) { Field(selectedDate) }

                // 컨텐츠 패딩
                val contentPadding =
                    innerPadding.plus(
                        PaddingValues(
                            start = MsAppTheme.spaces.space6,
                            end = MsAppTheme.spaces.space6,
                            top = MsAppTheme.spaces.space6,
                            bottom = 200.sdp
                        )
                    )


                // 최신화 및 리스트 상단 이동 콜백
                val onRefreshClicked = remember(component) {
                    // Pull-to-refresh passes straight to the component; the spinner then follows
                    // the Refreshing state, not a local flag.
                    component::onRefreshClicked
                }

                // Uses the same scope and controller as the onScrollTop callback, here for the
                // list's bounce event.
                val onShowScrollButton: () -> Unit = remember(coroutineScope, showScrollToTopButton) {
                    {
                        coroutineScope.launch {
                            showScrollToTopButton.show()
                        }
                    }
                }


                // Content padding is innerPadding plus space6 on the start, end and top sides and
                // 200.sdp at the bottom, so the last rows can scroll above the overlay.
                MsLazyColumn(
                    contentPadding = contentPadding,
                    listState = listState,
                    isRefreshing = isShowRefresh,
                    onRefresh = onRefreshClicked,
                    onBounce = onShowScrollButton,
                    content = {
                        // 날짜 필터 드롭다운
                        item {
                            // Arrangement.End pushes the fixed-size dropdown to the trailing edge
                            // of the header row.
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The dropdown does not edit the date in place: a tap clears
                                // focus, sets showModal and asks the component to open the
                                // DateFilter modal.
                                MsDateFilterDropdown(
                                    modifier = Modifier
                                        .size(width = 120.sdp, height = 50.sdp),
                                    field = field,
                                    displayText = { date ->
                                        if (date != null) {
                                            "${date.year}年${date.month}月"
                                        } else {
                                            // A null date is shown as the current month, matching
                                            // the fallback used for selectedDate.
                                            val today = MsDate.thisMonth
                                            "${today.year}年${today.month}月"
                                        }
                                    },
                                    onClick = {
                                        onClearFocus()
                                        showModal = true
                                        component.onOpenDateFilterModal()
                                    }
                                )
                            }

                            // The gap under the header is 16.sdp when results exist and 32.sdp
                            // before the empty-history item.
                            Spacer(
                                modifier = Modifier.height(
                                    height = if (filterData.gachaResultList.isNotEmpty())
                                        16.sdp
                                    else
                                        32.sdp
                                )
                            )
                        }

                        // 뽑기 결과 아이템
                        if (filterData.gachaResultList.isEmpty()) {
                            // With an empty result list a single shared no-history item is shown
                            // in place of rows.
                            item(content = ComposableSingletonsGachaResultPageContentKt.noHistoryItem)
                        } else {
                            // All rows together form one white card; the index decides each row's
                            // corners and divider.
                            itemsIndexed(filterData.gachaResultList) { index, gachaResult ->
                                val isFirst = index == 0
                                // With a single result, isFirst and isLast are both true, which
                                // the first branch of the shape below handles.
                                val isLast = index == filterData.gachaResultList.lastIndex

                                // 첫번째와 마지막 아이템의 모서리 처리
                                val itemShape = when {
                                    // One item takes the theme's medium shape so all four corners
                                    // are rounded.
                                    isFirst && isLast -> MsAppTheme.shapes.medium
                                    // For three results, index 0 gets rounded top corners, index 1
                                    // a plain rectangle, and index 2 rounded bottom corners.
                                    isFirst -> RoundedCornerShape(
                                        topStart = 12.dp,
                                        topEnd = 12.dp
                                    )

                                    // Only the bottom corners round, closing the card that the
                                    // first row opened.
                                    isLast -> RoundedCornerShape(
                                        bottomStart = 12.dp,
                                        bottomEnd = 12.dp
                                    )

                                    else -> RectangleShape
                                }

                                // fadeInOnFirstRender gets the index, so each row can stagger its
                                // first fade-in.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .background(
                                            MsAppTheme.colors.primitive.white,
                                            itemShape
                                        )
                                        .fadeInOnFirstRender(index),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    // The space3 spacers above and below add vertical room on top
                                    // of the item's own space3 padding.
                                    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))
                                    // Each row renders one gacha result from the Stable state's
                                    // list.
                                    MsGachaResultItem(
                                        modifier = Modifier.padding(
                                            MsAppTheme.spaces.space3
                                        ),
                                        gachaResult = gachaResult
                                    )
                                    // Bottom spacing matches the top spacer, so rows look the same
                                    // whether or not a divider follows.
                                    Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))

                                    // 마지막 아이템이 아닌 경우에만 구분선 표시
                                    if (!isLast) {
                                        // For three results, dividers follow index 0 and 1, none
                                        // under the last row, so the card's rounded bottom edge
                                        // has no line on it.
                                        HorizontalDivider(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(horizontal = MsAppTheme.spaces.space3),
                                            thickness = 1.sdp,
                                            color = MsAppTheme.colors.primitive.gray035
                                        )
                                    }
                                }
                            }
                        }
                    }
                )
            } }
        }
    }
}
