/*
 * Inputs the staff state machine accepts: toggle the favorite for one staff code, refresh, or
 * retry.
 */
package com.melravel.app.ui.components.screen.myFavorite.staff

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface MyFavoriteStaffAction: TcAction {

    data class ToggleFavorite(
        val staffCode: String
    ): MyFavoriteStaffAction

    data object Refresh: MyFavoriteStaffAction

    data object Retry: MyFavoriteStaffAction
}
