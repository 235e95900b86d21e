package com.melravel.app.ui.components.tab.accountTab

/**
 * Both flags go to the reload step run after pop, in the same order.
 */
private suspend fun DefaultAccountTabComponent.popWithHomeInfo(reload: Boolean, updateHomeInfo: Boolean) {
    pop(ReloadCurrentSuspendLambda(reload, updateHomeInfo, this))
}
