/*
 * Reloads the root's current component only after a pop that permits reloading.
 */
package com.melravel.app.ui.components.app.root

internal suspend fun rootComponentPopReload(popped: Boolean, canReload: Boolean, base: RootComponent.Base) {
    if (popped && canReload) {
        base.currentComponent.onReload()
    }
}
