/*
 * Sends the machine back to Loading on any Update action, from any state; the update itself is
 * never read.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class MainStateMachineOnUpdate() {
    suspend operator fun invoke(
        update: MainAction.Update,
        state: State<MainState>
    ): ChangedState<MainState> =
        state.override<MainState.Loading> {
            // Here this is the current state, so only its showCouponTooltip value carries over
            // into Loading.
            MainState.Loading(showCouponTooltip = this.showCouponTooltip)
        }
}
