package com.melravel.app.ui.components.tab.search

/**
 * Pops, then reloads the newly shown screen when the pop happened and result allows it;
 * suspending because pop is.
 */
private suspend fun DefaultSearchTabComponent.popStackChild(result: Boolean) = pop { ReloadCurrentAction(this, result)(it) }
