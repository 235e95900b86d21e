package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * pop 시 넘기는 완료 콜백.
 * 새 스택과 이전 스택의 크기만 읽고 그 외 작업은 하지 않음.
 */
class StackChildPopNoOp : Function2<List<TcGuardConfig.Stack>, List<TcGuardConfig.Stack>, Unit> {
    /**
     * Runs after the pop with the new and old stacks; it changes no state.
     */
    override fun invoke(
        new: List<TcGuardConfig.Stack>,
        old: List<TcGuardConfig.Stack>,
    ) {
        val nextEntires = new.size
        val collapsedEntries = old.size
    }
}
