/*
 * Folds each unviewed-coupon-count result into the stable main state; a failed result leaves the
 * state unchanged.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun subscribeUnviewedCouponCount(
  action: Result<Int>,
  state: State<MainState.Stable>
): ChangedState<MainState> {
  return when(action.isSuccess) {
    true -> {
      // This cannot throw here, because the failure case is handled in the other branch.
      val count = action.getOrThrow()
      state.mutate {
        when(this) {
          is MainState.Stable.NotAuthorized -> {
            copyWith(showCouponBadge = false, unviewedCouponCount = count)
          }
          is MainState.Stable.Authorized -> {
            // Only an authorized user sees the badge, and only for a positive count: 0 hides it
            // and 3 shows it; the not-authorized branch stores the count but always hides the
            // badge.
            copyWith(showCouponBadge = count > 0, unviewedCouponCount = count)
          }
        }
      }
    }
    false -> state.noChange()
  }
}
