/*
 * Binds one config to the component. Invoking it suspends on component.push with that config.
 */
package com.melravel.app.ui.components.tab.search

internal class PushSearchTabConfigAction(
    private val component: DefaultSearchTabComponent,
    private val config: SearchTabConfig,
) {
    suspend operator fun invoke() = component.push(config)
}
