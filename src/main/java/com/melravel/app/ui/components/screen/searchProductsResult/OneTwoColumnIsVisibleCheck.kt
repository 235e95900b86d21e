/*
 * Turns a row-visibility lookup into a no-argument Boolean function that reads the shared
 * visible-key state each time it is called.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import androidx.compose.runtime.State

private class OneTwoColumnIsVisibleCheck(
    private val visibleKeysState: State<Set<Any>>,
    private val rowKey: String
) : () -> Boolean {

    override fun invoke(): Boolean {
        return visibleKeysState.value.contains(rowKey)
    }
}
