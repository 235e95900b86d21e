/*
 * Stack-change callback that takes new and old stack lists and does nothing.
 */
package com.melravel.libs.ui.navigation.guard

internal class TcGuardComponentPushStackNoOp : (List<TcGuardConfig.Stack>, List<TcGuardConfig.Stack>) -> Unit {
    override fun invoke(
        newStack: List<TcGuardConfig.Stack>,
        oldStack: List<TcGuardConfig.Stack>,
    ) {
    }
}
