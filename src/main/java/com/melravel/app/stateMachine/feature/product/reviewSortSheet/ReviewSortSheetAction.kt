/*
 * Declares the actions for the review sort sheet state machine, where Retry is handled only in
 * Error.
 */
package com.melravel.app.stateMachine.feature.product.reviewSortSheet

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface ReviewSortSheetAction : TcAction {
    // Error 상태에서 재시도
    data object Retry : ReviewSortSheetAction
}
