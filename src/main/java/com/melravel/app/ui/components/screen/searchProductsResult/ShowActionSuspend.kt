/*
 * Calls a scaffold action's show from a suspend invocation, suspending the caller until show
 * returns.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction

import kotlinx.coroutines.CoroutineScope

class ShowActionSuspend(private val action: TcScaffoldAction) {
    suspend operator fun invoke(scope: CoroutineScope) { action.show() }
}
