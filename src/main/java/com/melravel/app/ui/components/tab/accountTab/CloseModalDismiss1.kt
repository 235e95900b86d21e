/*
 * Single-argument function object that ignores its input and always returns null.
 */
package com.melravel.app.ui.components.tab.accountTab

internal object CloseModalDismiss1 : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
