/*
 * Wraps a scaffold action as a no-argument callback that starts it in a new coroutine on the given
 * scope.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 스케폴드 액션을 주어진 스코프에서 실행한다.
 */
internal class SearchProductsResultLaunchAction(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction,
) : () -> Unit {
    override fun invoke() {
        // Returns at once, and ShowActionSuspend receives the launched coroutine as its scope.
        scope.launch(
            block = { ShowActionSuspend(action)(this) }
        )
    }
}
