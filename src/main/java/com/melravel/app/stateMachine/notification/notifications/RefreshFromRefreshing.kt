/*
 * Passes a Stable.Refreshing state straight to the state machine's refresh routine, which returns
 * the next state.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun NotificationsStateMachine.refreshFromRefreshing(
    state: State<NotificationsState.Stable.Refreshing>,
): ChangedState<out NotificationsState> =
    refresh(state = state)
