/*
 * Replaces an Idle state with a fresh Loading state that keeps only the Idle state's
 * showCouponTooltip flag.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

@JvmName("idleCouponTooltipOverride")
internal suspend fun idleCouponTooltipOverride(
    state: State<MainState.Idle>
): ChangedState<MainState> {
    return state.override { MainState.Loading(showCouponTooltip = showCouponTooltip) }
}
