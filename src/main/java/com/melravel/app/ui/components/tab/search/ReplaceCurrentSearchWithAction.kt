/*
 * Binds one SearchResult config so that invoking this runs replaceCurrentSearchWith, which swaps a
 * top Search entry or appends a new one.
 */
package com.melravel.app.ui.components.tab.search

internal class ReplaceCurrentSearchWithAction(
    private val component: DefaultSearchTabComponent,
    private val result: SearchTabConfig.Stack.SearchResult,
) {
    suspend operator fun invoke() = component.replaceCurrentSearchWith(result)
}
