/*
 * Marks the location-permission explanation as shown, and also completes it only when the action's
 * managed flag is set.
 */
package com.melravel.app.stateMachine.main

internal suspend fun MainStateMachine.handleLocationPermissionExplanationNext(
    action: MainAction.LocationPermissionExplanationNext,
    state: MainState
) {
    setLocationPermissionExplanationShownUseCase()
    if (action.managed) {
        completeLocationPermissionExplanationUseCase()
    }
}
