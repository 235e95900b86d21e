package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * 상단 가맹점 메뉴 클릭으로 스택에 push 할 때 넘기는 완료 콜백.
 * `OnTopBrandClickedPushNoOp`와 같이 아무 작업도 하지 않음.
 */
class OnTopShopClickedPushNoOp : Function2<List<TcGuardConfig.Stack>, List<TcGuardConfig.Stack>, Unit> {
    /**
     * Called with the new and old stacks once the push finishes; both are ignored, so no state
     * changes.
     */
    override fun invoke(
        new: List<TcGuardConfig.Stack>,
        old: List<TcGuardConfig.Stack>,
    ) {
        // push 완료 후 별도 처리 없음
    }
}
