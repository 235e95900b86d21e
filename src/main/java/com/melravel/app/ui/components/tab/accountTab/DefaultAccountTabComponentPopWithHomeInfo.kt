package com.melravel.app.ui.components.tab.accountTab

/**
 * Both flags go straight to pop in the same order.
 */
private suspend fun DefaultAccountTabComponent.popWithHomeInfo(reload: Boolean, updateHomeInfo: Boolean) {
    pop(reload, updateHomeInfo)
}
