/*
 * Moves a configuration to the stack top by dropping every entry of the same runtime class, then
 * appending it.
 */
package com.melravel.libs.ui.navigation.guard

internal class TcGuardComponentBringToFrontReplaceStack(private val configuration: TcGuardConfig.Stack) : (List<TcGuardConfig.Stack>) -> List<TcGuardConfig.Stack> {
    override fun invoke(stack: List<TcGuardConfig.Stack>): List<TcGuardConfig.Stack> =
        stack.filterNot { it::class.java == configuration::class.java } + configuration
}
