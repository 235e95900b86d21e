/*
 * Applies an observed unviewed-notification count to any brand detail state; a failed result is
 * ignored, so the last count stays.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun State<BrandDetailState>.notificationBadgeCountChange(
    result: Result<Int>
): ChangedState<BrandDetailState> {
    result.exceptionOrNull()?.let {
        return noChange()
    }

    val notificationBadgeCount = result.getOrThrow()

    return mutate { val currentState = this
        currentState.copyWith(
            notificationBadgeCount = notificationBadgeCount
        )
    }
}
