/*
 * On a Refresh action in Stable.Idle, switches to Stable.Refreshing and carries over the current
 * favoriteCoordinateTop, so the shown data stays available during the refresh.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.freeletics.flowredux.dsl.State

@Suppress("UnusedReceiverParameter")
private suspend fun State<MyFavoriteCoordinateState.Stable.Idle>.refreshFromIdle(
    refresh: MyFavoriteCoordinateAction.Refresh,
) = override {
    MyFavoriteCoordinateState.Stable.Refreshing(favoriteCoordinateTop)
}
