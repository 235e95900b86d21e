package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal fun subscribeNotificationBadgeCount(notificationCountResult: Result<Int>, snapshot:
    State<CoordinateDetailState>): ChangedState<out CoordinateDetailState> {
    val _result: Result<Int> = notificationCountResult
    // Errors from the unviewed-count stream are dropped here, so the badge keeps its previous
    // number. Zero is applied like any other count.
    val _unwrapped: Int? = if (_result.isFailure) {
        null
    } else {
        val notificationCount = _result.getOrThrow()
        notificationCount
    }
    var bindingResult: ChangedState<out CoordinateDetailState>? = null
    if (_unwrapped != null) {
        val notificationCount = _unwrapped
        bindingResult = snapshot.mutate {
            copyWith(notificationBadgeCount = notificationCount)
        }
    }
    var result = bindingResult
    var currentState: State<CoordinateDetailState> = snapshot
    if (result == null) {
        result = currentState.noChange()
    }
    return result
}
