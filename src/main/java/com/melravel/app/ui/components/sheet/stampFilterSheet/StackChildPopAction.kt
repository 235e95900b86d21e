package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.arkivanov.decompose.router.stack.StackNavigation
import com.melravel.libs.ui.navigation.guard.TcGuardConfig


/**
 * 스택 내비게이션의 `pop`을 감싸는 함수 참조.
 * 호출되면 백스택의 최상단 항목을 제거함.
 *
 * @param receiver pop을 수행할 스택 내비게이션.
 */
@Suppress("ClassName")
internal class StackChildPopAction(
    private val receiver: Any,
) : Function0<Unit> {
    /**
     * The unchecked cast assumes a StackNavigation of TcGuardConfig.Stack; any other receiver
     * fails only here. Because StackChildPopTrim is used, popping never removes the last entry.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (this.receiver as StackNavigation<TcGuardConfig.Stack>).navigate(StackChildPopTrim, StackChildPopNoOp())
    }
}
