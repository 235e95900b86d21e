/*
 * Moves the Idle state to Loading unconditionally, with no action or check involved.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.freeletics.flowredux.dsl.State

@Suppress("UnusedReceiverParameter")
private suspend fun State<MyFavoriteCoordinateState.Idle>.idleToLoadingOverride(
) = override { MyFavoriteCoordinateState.Loading }
