package com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * Review Refine Search Bottom Sheet의 사용자 상호작용 Action
 *
 */
sealed interface ReviewRefineSearchSheetAction : TcAction {
    /** 필터 데이터 재조회 */
    data object Retry : ReviewRefineSearchSheetAction
}
