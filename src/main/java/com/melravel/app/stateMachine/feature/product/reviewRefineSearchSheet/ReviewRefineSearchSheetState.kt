package com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet

import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.modules.revico.domain.ReviCoFilterItemInfo
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Review Refine Search Bottom Sheet의 화면 State
 *
 */
sealed interface ReviewRefineSearchSheetState : TcState {
    /** 초기 상태 */
    data object Idle : ReviewRefineSearchSheetState

    /** 로딩 */
    data object Loading : ReviewRefineSearchSheetState

    /**
     * 안정 상태
     * @property filterItems 필터 아이템 정보
     * @property initialSelection 초기 선택 상태
     * @property initialSort 초기 정렬
     */
    data class Stable(
        val filterItems: ReviCoFilterItemInfo,
        val initialSelection: ReviewRefineSearchSheetSelection = ReviewRefineSearchSheetSelection(),
        val initialSort: ReviCoConstants.SortType = ReviCoConstants.SortType.DATE,
    ) : ReviewRefineSearchSheetState

    /** 에러 */
    data object Error : ReviewRefineSearchSheetState
}
