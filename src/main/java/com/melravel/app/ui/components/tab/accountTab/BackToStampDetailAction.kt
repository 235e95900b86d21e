/*
 * Reloads the current component only when both flags are true, then launches the completion
 * callback in the given scope.
 */
package com.melravel.app.ui.components.tab.accountTab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun DefaultAccountTabComponent.backToStampDetail(
    reloaded: Boolean,
    canReload: Boolean,
    scope: CoroutineScope,
    onComplete: suspend () -> Unit
) {
    if (reloaded && canReload) {
        currentComponent.onReload()
    }
    // Launched rather than awaited, so this function returns before the callback finishes.
    scope.launch {
        onComplete()
    }
}
