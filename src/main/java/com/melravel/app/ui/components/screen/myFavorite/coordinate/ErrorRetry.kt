/*
 * On a Retry action while in the Error state, replaces the state with Loading, dropping the error.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.freeletics.flowredux.dsl.State

@Suppress("UnusedReceiver")
private suspend fun State<MyFavoriteCoordinateState.Error>.errorRetry(
    retry: MyFavoriteCoordinateAction.Retry,
) = override {
    MyFavoriteCoordinateState.Loading
}
