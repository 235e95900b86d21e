/*
 * Function object that shows the scaffold action in a new coroutine on the given scope.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowActionOnScroll(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction,
) : () -> Unit {
    override fun invoke() {
        // Launching lets this non-suspending invoke start the show call.
        scope.launch {
            action.show()
        }
    }
}
