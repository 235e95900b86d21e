/*
 * Handles the authorized Idle state by reading a pendingGachaTrigger flag stored on
 * MainStateMachine. When the flag is set, it is cleared and the state moves to the Executing
 * consecutive-launch state with the same coupon and notification fields; otherwise the state is
 * left unchanged.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class MainStateMachineGachaTriggerPending(
    private val machine: MainStateMachine
) {
    suspend operator fun invoke(
        state: State<MainState.Stable.Authorized.Idle>
    ): ChangedState<MainState> {
        val m = machine

        if (m.pendingGachaTrigger) {
            // Cleared before the transition, so one pending trigger starts only one launch; left
            // set, every later return to Idle would launch again.
            m.pendingGachaTrigger = false
            return state.override<MainState.Stable.Authorized.GachaConsecutiveLaunch.Executing> {
                // All five coupon and notification values are copied from the Idle snapshot, so
                // they read the same after the switch.
                MainState.Stable.Authorized.GachaConsecutiveLaunch.Executing(
                    havingCouponCount = (state.snapshot as MainState.Stable.Authorized.Idle).havingCouponCount,
                    showCouponTooltip = (state.snapshot as MainState.Stable.Authorized.Idle).showCouponTooltip,
                    showCouponBadge = (state.snapshot as MainState.Stable.Authorized.Idle).showCouponBadge,
                    unviewedCouponCount = (state.snapshot as MainState.Stable.Authorized.Idle).unviewedCouponCount,
                    unviewedNotificationCount = (state.snapshot as MainState.Stable.Authorized.Idle).unviewedNotificationCount
                )
            }
        }

        return state.noChange()
    }
}
