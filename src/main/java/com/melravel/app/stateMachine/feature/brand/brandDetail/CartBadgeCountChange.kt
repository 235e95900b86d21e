/*
 * Applies an observed cart item count to any brand detail state; a failed result leaves the
 * current count in place.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun State<BrandDetailState>.cartBadgeCountChange(
    result: Result<Int>
): ChangedState<BrandDetailState> {
    result.exceptionOrNull()?.let {
        return noChange()
    }

    val cartBadgeCount = result.getOrThrow()

    return mutate { val currentState = this
        currentState.copyWith(
            cartBadgeCount = cartBadgeCount
        )
    }
}
