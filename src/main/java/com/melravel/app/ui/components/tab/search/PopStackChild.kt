package com.melravel.app.ui.components.tab.search

/**
 * Hands result straight to pop; suspending because pop is.
 */
private suspend fun DefaultSearchTabComponent.popStackChild(result: Boolean) = pop(result)
