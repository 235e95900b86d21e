/*
 * Callable that, on each invocation, launches a new coroutine in the given scope that calls show
 * on the scaffold action.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 스캐폴드 액션 보여주기
 */
class ListStateShowAction(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction
) : () -> Unit {
    override fun invoke() {
        // invoke returns at once; show runs inside the launched coroutine, so the caller need not
        // be in a coroutine.
        scope.launch {
            action.show()
        }
    }
}
