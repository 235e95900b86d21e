/*
 * Removes the top entry, but a stack of one or zero entries comes back unchanged.
 */
package com.melravel.libs.ui.navigation.guard

internal object TcGuardComponentPopDropTop : (List<TcGuardConfig.Stack>) -> List<TcGuardConfig.Stack> {
    override fun invoke(stack: List<TcGuardConfig.Stack>): List<TcGuardConfig.Stack> =
        stack.takeIf { it.size > 1 }?.dropLast(1) ?: stack
}
