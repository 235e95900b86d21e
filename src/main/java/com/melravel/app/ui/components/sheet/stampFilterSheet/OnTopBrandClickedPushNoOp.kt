package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * 상단 브랜드 메뉴 클릭으로 스택에 push 할 때 넘기는 완료 콜백.
 * 새 스택과 이전 스택을 받지만 아무 작업도 하지 않음.
 */
class OnTopBrandClickedPushNoOp : Function2<List<TcGuardConfig.Stack>, List<TcGuardConfig.Stack>, Unit> {
    /**
     * Called after the push with the new and old stacks; nothing here reads or changes either
     * list.
     */
    override fun invoke(
        new: List<TcGuardConfig.Stack>,
        old: List<TcGuardConfig.Stack>,
    ) {
        // push 완료 후 별도 처리 없음
    }
}
