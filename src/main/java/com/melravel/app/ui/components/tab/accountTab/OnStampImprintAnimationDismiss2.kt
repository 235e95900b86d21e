/*
 * Two-argument function object that accepts any two values and does nothing.
 */
package com.melravel.app.ui.components.tab.accountTab

internal object OnStampImprintAnimationDismiss2 : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {}
}
