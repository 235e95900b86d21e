/*
 * Switches to the Executing consecutive-launch state whenever a default gacha trigger arrives in
 * any authorized state. The action's own fields are never read; only the snapshot matters.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class MainStateMachineOnTriggerGacha() {
    suspend operator fun invoke(
        gacha: MainAction.Trigger.Gacha.Default,
        state: State<MainState.Stable.Authorized>
    ): ChangedState<MainState> =
        state.override<MainState.Stable.Authorized.GachaConsecutiveLaunch.Executing> {
            // Carries all five coupon and notification values from the current snapshot into the
            // new state, so badge, tooltip and counts stay as they were.
            MainState.Stable.Authorized.GachaConsecutiveLaunch.Executing(
                havingCouponCount = state.snapshot.havingCouponCount,
                showCouponTooltip = state.snapshot.showCouponTooltip,
                showCouponBadge = state.snapshot.showCouponBadge,
                unviewedCouponCount = state.snapshot.unviewedCouponCount,
                unviewedNotificationCount = state.snapshot.unviewedNotificationCount
            )
        }
}
