package com.melravel.app.ui.components.tab.search

// Reloads the current component after a pop when the pop requests it and reloading is allowed.
internal class ReloadCurrentAction(
    private val base: SearchTabComponent.Base,
    private val canReload: Boolean,
) {
    /**
     * arg alone never reloads; canReload is fixed when the action is built.
     */
    suspend operator fun invoke(arg: Boolean) {
        if (arg && canReload) base.currentComponent.onReload()
    }
}
