/*
 * Hands the Loading state to the state machine's initialize and returns its result.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.freeletics.flowredux.dsl.State

@Suppress("UnusedReceiverParameter")
private suspend fun MyFavoriteCoordinateStateMachine.loadingInitializer(
    state: State<MyFavoriteCoordinateState.Loading>,
) = initialize(state)
