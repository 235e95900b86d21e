/*
 * Builds the tab child by casting the guard config to its Tab variant. Any other variant throws
 * ClassCastException, and a Tab config is delegated to TabChild's factory with the given context.
 */
package com.melravel.app.ui.components.app.main

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

internal class TabSlotFactory(
    private val component: TabChild,
) : (TcGuardConfig, ComponentContext) -> MainChild.Tab {
    override fun invoke(
        config: TcGuardConfig,
        context: ComponentContext,
    ) = component.factory(
        config = config as TcGuardConfig.Tab,
        context = context,
    )
}
