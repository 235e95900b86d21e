/*
 * Wraps the suspending TcScaffoldAction.show in a suspend operator, so it must run inside a
 * coroutine and returns only after show returns.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope

internal class AccountPageContentShowActionFromLambda(
    private val action: TcScaffoldAction,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        action.show()
    }
}
