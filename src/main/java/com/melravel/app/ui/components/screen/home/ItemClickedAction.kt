/*
 * Adapts the component's item-click handler into a function taking the clicked contents item.
 */
package com.melravel.app.ui.components.screen.home

import com.melravel.libs.contents.uiObject.TcContents

internal class ItemClickedAction(private val component: HomeComponent.Base) : (TcContents.Base) ->Unit {
    override fun invoke(item: TcContents.Base) {
        component.onItemClicked(item)
    }
}
