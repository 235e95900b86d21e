/*
 * Turns a scaffold action's suspending show into a plain no-argument callback.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShowActionLauncher(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction
) : () -> Unit {
    /**
     * Returns at once, while show runs in a new coroutine launched in scope.
     */
    override fun invoke() { scope.launch { action.show() } }
}
