/*
 * Stack-change callback that takes new and old stack lists and does nothing.
 */
package com.melravel.libs.ui.navigation.guard

internal class TcGuardComponentBringToFrontStackNoOp : (List<TcGuardConfig.Stack>, List<TcGuardConfig.Stack>) -> Unit {
    override fun invoke(
        p1: List<TcGuardConfig.Stack>,
        p2: List<TcGuardConfig.Stack>,
    ) {
    }
}
