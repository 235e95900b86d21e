package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

// 툴팁을 닫으면 미확인 쿠폰이 있을 때만 쿠폰 표시를 유지
@JvmName("hideCouponTooltipOnStable")
internal suspend fun hideCouponTooltipOnStable(
    action: MainAction.HideCouponTooltip,
    state: State<MainState.Stable>
): ChangedState<MainState> {
    return state.mutate {
        // Authorized clears the tooltip and keeps the badge only for a positive unviewed count (0 clears
        // it, 3 keeps it); NotAuthorized always clears both.
        when (this) {
            is MainState.Stable.Authorized -> copyWith(
                showCouponTooltip = false,
                showCouponBadge = unviewedCouponCount > 0
            )
            is MainState.Stable.NotAuthorized -> copyWith(
                showCouponTooltip = false,
                showCouponBadge = false
            )
        }
    }
}
