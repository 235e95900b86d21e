/*
 * Hands a Loading state straight to the state machine's initialize routine, which returns the next
 * state.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun NotificationsStateMachine.initializeFromLoading(
    state: State<NotificationsState.Loading>,
): ChangedState<out NotificationsState> =
    initialize(state = state)
