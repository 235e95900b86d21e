/*
 * Wraps a scaffold action's suspending show call in a plain callback by launching it in the given
 * scope.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.libs.ui.component.scaffold.TcScaffoldAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchShowAction(
    private val scope: CoroutineScope,
    private val action: TcScaffoldAction
) : () -> Unit {

    override fun invoke() {
        // invoke returns at once. The show call runs later, tied to the scope's lifetime.
        scope.launch {
            action.show()
        }
    }

}
