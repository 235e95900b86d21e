package com.melravel.app.stateMachine.feature.product.reviewSortSheet

import com.melravel.libs.ui.stateManagement.TcState

/**
 * Idle leads straight to Loading, and Loading to Stable. Error goes back to Loading on Retry.
 */
sealed interface ReviewSortSheetState : TcState {
    // 초기 상태
    data object Idle : ReviewSortSheetState

    // 로딩 상태
    data object Loading : ReviewSortSheetState

    // 안정 상태
    data object Stable : ReviewSortSheetState

    // 오류 상태
    data object Error : ReviewSortSheetState
}
