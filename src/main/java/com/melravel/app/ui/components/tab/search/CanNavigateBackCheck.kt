/*
 * Adapts the component's canNavigateBack into a Boolean-returning function reference.
 */
package com.melravel.app.ui.components.tab.search

private fun DefaultSearchTabComponent.canNavigateBackCheck(): () -> Boolean =
    ::canNavigateBack
