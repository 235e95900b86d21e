/*
 * Forwards a clicked last pager item to the same onItemClicked handler that other items use.
 */
package com.melravel.app.ui.components.screen.home

import com.melravel.libs.contents.uiObject.TcContents

internal class LastItemClickedAction(private val component: HomeComponent.Base) : (TcContents.Base) ->Unit {
    override fun invoke(item: TcContents.Base) {
        component.onItemClicked(item)
    }
}
