/*
 * Moves a tab to the end by removing all tabs of its runtime class, then appending it.
 */
package com.melravel.libs.ui.navigation.guard

internal class TcGuardComponentBringToFrontReplaceTab(private val configuration: TcGuardConfig.Tab) : (List<TcGuardConfig.Tab>) -> List<TcGuardConfig.Tab> {
    override fun invoke(stack: List<TcGuardConfig.Tab>): List<TcGuardConfig.Tab> =
        stack.filterNot { it::class.java == configuration::class.java } + configuration
}
