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
        // Authorized keeps both flags only for a positive unviewed count (0 clears them, 3 keeps
        // them); NotAuthorized always clears both.
        when (this) {
            is MainState.Stable.Authorized -> copyWith(
                showCouponTooltip = unviewedCouponCount > 0,
                showCouponBadge = unviewedCouponCount > 0
            )
            is MainState.Stable.NotAuthorized -> copyWith(
                showCouponTooltip = false,
                showCouponBadge = false
            )
        }
    }
}
