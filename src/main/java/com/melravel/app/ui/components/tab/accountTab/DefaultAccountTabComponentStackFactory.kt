/*
 * Turns DefaultStackSubComponent.factory into a function that builds an AccountTabChild.Stack from
 * a guard config and a component context.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

private class DefaultAccountTabComponentStackFactory(
    private val receiver: DefaultStackSubComponent,
) : (TcGuardConfig, ComponentContext) -> AccountTabChild.Stack {
    override fun `invoke`(p1: TcGuardConfig, p2: ComponentContext): AccountTabChild.Stack {
        // This cast throws ClassCastException if factory returns anything other than an
        // AccountTabChild.Stack.
        return receiver.factory(p1, p2) as AccountTabChild.Stack
    }
}
