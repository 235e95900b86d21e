/*
 * Suspending shortcut that passes the unique key to removeStackEntry unchanged.
 */
package com.melravel.app.ui.components.tab.accountTab

private suspend fun DefaultAccountTabComponent.removeStackEntryKey(uniqueKey: String) {
    removeStackEntry(uniqueKey)
}
