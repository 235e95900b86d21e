/*
 * Copies each successful unviewed-notification count into the stable main state and ignores failed
 * results.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun subscribeUnviewedNotificationCount(
  action: Result<Int>,
  state: State<MainState.Stable>
): ChangedState<MainState> {
  return when(action.isSuccess) {
    true -> {
      val count = action.getOrThrow()
      state.mutate {
        // Unlike the coupon count, this is applied the same way whether or not the user is
        // authorized.
        copyWith(unviewedNotificationCount = count)
      }
    }
    false -> state.noChange()
  }
}
