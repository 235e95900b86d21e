/*
 * On Retry, replaces an Error state with Loading, keeping only the failed state's search
 * condition.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.freeletics.flowredux.dsl.State

internal fun retryErrorOverride(
    action: FindCoordinatesAction.Retry,
    state: State<CoordinatesState.Error>,
) = state.override {
    CoordinatesState.Loading(condition = condition)
}
