/*
 * Suspending callback that shows the scaffold action inside the caller's coroutine instead of
 * launching one.
 */
package com.melravel.app.ui.components.screen.productDetails

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction

/**
 * Scaffold 액션 노출 핸들러.
 */
internal class ShowScaffoldAction(
    private val action: TcScaffoldAction,
) : suspend () -> Unit {
    override suspend fun invoke() {
        action.show()
    }
}
