/*
 * Handles a ReadLocationPermission action in Loading by returning the state change from
 * completeFirstLaunchAndUpdateUserInfo; no field of the action is read.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

@JvmName("readLocationPermissionLoading")
internal suspend fun MainStateMachine.readLocationPermissionLoading(
    action: MainAction.ReadLocationPermission,
    state: State<MainState.Loading>
): ChangedState<MainState> {
    return completeFirstLaunchAndUpdateUserInfo(state)
}
