/*
 * Turns the component's refresh handler into a callback with no arguments.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

private class RefreshAction(
    private val component: MyFavoriteItemComponent.Base
) : () -> Unit {

    override fun invoke() {
        component.onRefresh()
    }

}
