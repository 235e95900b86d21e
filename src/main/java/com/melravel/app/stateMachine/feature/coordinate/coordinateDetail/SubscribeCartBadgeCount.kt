/*
 * Reducer step that writes a successfully observed cart item count into cartBadgeCount and
 * otherwise returns noChange.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal fun subscribeCartBadgeCount(itemCountResult: Result<Int>, snapshot: State<CoordinateDetailState>):
    ChangedState<out CoordinateDetailState> {
    // A failure becomes null, so errors never reach the state. For example, success(3) sets the
    // badge to 3, while a failure keeps the previous count.
    val _unwrapped: Int? = if (itemCountResult.isFailure) {
        null
    } else {
        itemCountResult.getOrThrow()
    }
    var bindingResult: ChangedState<out CoordinateDetailState>? = null
    if (_unwrapped != null) {
        val itemCount = _unwrapped
        bindingResult = snapshot.mutate {
            copyWith(cartBadgeCount = itemCount)
        }
    }
    var result = bindingResult
    if (result == null) {
        result = snapshot.noChange()
    }
    return result
}
