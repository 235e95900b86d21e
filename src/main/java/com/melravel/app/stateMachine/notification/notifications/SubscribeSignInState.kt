/*
 * A reducer that moves any notifications state to Idle once the sign-in subscription delivers a
 * signed-in value.
 */
package com.melravel.app.stateMachine.notification.notifications

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.auth.entity.MsAuthState

internal fun subscribeSignInState(
    createAction: Result<Any?>,
    state: State<NotificationsState>,
): ChangedState<NotificationsState> {
    // A failed emission keeps the current state.
    return if (createAction.isFailure) {
        state.noChange()
    } else {
        // The result is discarded; the cast only checks the value, and any other MsAuthState
        // subtype throws ClassCastException here.
        createAction.getOrThrow() as MsAuthState.SignIn

        // Both badge counts carry into Idle; no other data from the old state is passed on.
        state.override {
            NotificationsState.Idle(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }
}
