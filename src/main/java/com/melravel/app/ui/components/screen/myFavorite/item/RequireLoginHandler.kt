/*
 * Turns a require-login action result into a request to show the login modal.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.libs.ui.stateManagement.TcEvent

internal class RequireLoginHandler(
    private val component: MyFavoriteItemComponent.Base,
) {
    suspend fun handle(event: TcEvent) {
        // Other events are ignored.
        if (event is MyFavoriteItemEvent.CvActionResult.RequireLogin) {
            component.onShowRequireLoginModal()
        }
    }
}
