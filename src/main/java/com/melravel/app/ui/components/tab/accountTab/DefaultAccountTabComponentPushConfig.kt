/*
 * Suspending shortcut that passes the AccountTabConfig to push unchanged.
 */
package com.melravel.app.ui.components.tab.accountTab

private suspend fun DefaultAccountTabComponent.pushConfig(config: AccountTabConfig) {
    push(config)
}
