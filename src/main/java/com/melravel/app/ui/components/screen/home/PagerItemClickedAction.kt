/*
 * Forwards the item on a clicked non-last pager page to the component's onItemClicked handler.
 */
package com.melravel.app.ui.components.screen.home

import com.melravel.libs.contents.uiObject.TcContents

internal class PagerItemClickedAction(private val component: HomeComponent.Base) : (TcContents.Base) ->Unit {
    override fun invoke(item: TcContents.Base) {
        component.onItemClicked(item)
    }
}
