/*
 * Each call launches a new coroutine in the given scope to run the action's show, and returns
 * without waiting for it.
 */
package com.melravel.app.ui.components.screen.couponDetail

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollActionLauncher(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { action.show() }
    }
}
