/*
 * Turns a scaffold action's show call into a suspending function of a coroutine scope, for APIs
 * that expect such blocks.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope

private class ShowActionTask(
    private val action: TcScaffoldAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        action.show()
    }

}
