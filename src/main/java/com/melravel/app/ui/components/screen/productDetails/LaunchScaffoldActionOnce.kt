/*
 * Wraps a no-argument callback that launches a coroutine in the given scope to show the scaffold
 * action.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scaffold 액션을 코루틴 스코프에서 실행.
 */
internal class LaunchScaffoldActionOnce(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction,
) : () -> Unit {
    override fun invoke() {
        // Every call launches another coroutine.
        scope.launch { action.show() }
    }
}
