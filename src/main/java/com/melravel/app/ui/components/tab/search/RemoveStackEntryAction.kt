/*
 * Binds a stack entry's unique key. Invoking it suspends on component.removeStackEntry for that
 * key.
 */
package com.melravel.app.ui.components.tab.search

internal class RemoveStackEntryAction(
    private val component: DefaultSearchTabComponent,
    private val uniqueKey: String,
) {
    suspend operator fun invoke() = component.removeStackEntry(uniqueKey)
}
