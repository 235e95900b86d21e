/*
 * Hands the Stable.Refreshing state to the state machine's refresh and returns that call's result.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.freeletics.flowredux.dsl.State

@Suppress("UnusedReceiverParameter")
private suspend fun MyFavoriteCoordinateStateMachine.refreshingRefresh(
    state: State<MyFavoriteCoordinateState.Stable.Refreshing>,
) = refresh(state)
