/*
 * Passes a Stable.Loading state straight to the state machine's load routine, which returns the
 * next state.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun NotificationsStateMachine.loadFromLoading(
    state: State<NotificationsState.Stable.Loading>,
): ChangedState<out NotificationsState> =
    load(state = state)
