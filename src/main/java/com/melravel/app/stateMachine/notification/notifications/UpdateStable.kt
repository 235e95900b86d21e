/*
 * Passes an Update action on any Stable state straight to the state machine's update routine,
 * which returns the next state.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

internal suspend fun NotificationsStateMachine.updateStable(
    action: NotificationsAction.Update,
    state: State<NotificationsState.Stable>,
): ChangedState<out NotificationsState> =
    update(state = state)
