/*
 * Reducer step that copies a successful unviewed-notification count into notificationBadgeCount
 * and otherwise returns noChange.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal fun subscribeNotificationBadgeCount(notificationCountResult: Result<Int>, snapshot:
    State<CoordinateDetailState>): ChangedState<out CoordinateDetailState> {
    // A failure becomes null, so the badge keeps its last value. For example, success(0) sets the
    // badge to 0, while a failure leaves it unchanged.
    val _unwrapped: Int? = if (notificationCountResult.isFailure) {
        null
    } else {
        notificationCountResult.getOrThrow()
    }
    var bindingResult: ChangedState<out CoordinateDetailState>? = null
    if (_unwrapped != null) {
        val notificationCount = _unwrapped
        bindingResult = snapshot.mutate {
            copyWith(notificationBadgeCount = notificationCount)
        }
    }
    var result = bindingResult
    if (result == null) {
        result = snapshot.noChange()
    }
    return result
}
