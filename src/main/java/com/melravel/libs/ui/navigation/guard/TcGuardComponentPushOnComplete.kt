/*
 * Calls onComplete with true only when the new stack is strictly longer than the old one, else
 * false.
 */
package com.melravel.libs.ui.navigation.guard

internal class TcGuardComponentPushOnComplete(private val onComplete: (Boolean) -> Unit) : (List<TcGuardConfig.Stack>, List<TcGuardConfig.Stack>) -> Unit {
    override fun invoke(
        newStack: List<TcGuardConfig.Stack>,
        oldStack: List<TcGuardConfig.Stack>,
    ) {
        onComplete(newStack.size > oldStack.size)
    }
}
