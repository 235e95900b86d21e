/*
 * Lists the inputs the coordinate state machine accepts: toggling a favorite by coordinate code, a
 * retry request and a refresh request.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.melravel.libs.ui.stateManagement.TcAction

sealed interface MyFavoriteCoordinateAction : TcAction {
    data class ToggleFavorite(val coordinateCode: String) : MyFavoriteCoordinateAction

    data object Retry : MyFavoriteCoordinateAction

    data object Refresh : MyFavoriteCoordinateAction
}
