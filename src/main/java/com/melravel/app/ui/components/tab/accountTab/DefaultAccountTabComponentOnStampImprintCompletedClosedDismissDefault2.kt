/*
 * Two-argument callback that ignores both arguments and does nothing.
 */
package com.melravel.app.ui.components.tab.accountTab

class DefaultAccountTabComponentOnStampImprintCompletedClosedDismissDefault2 : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {}
}
