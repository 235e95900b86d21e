/*
 * Each call launches a new coroutine in the given scope that calls the action's show, and returns
 * right away without awaiting it.
 */
package com.melravel.app.ui.components.screen.couponDetail

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction


import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowActionLauncher(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch { action.show() }
    }
}
