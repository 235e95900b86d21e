/*
 * Calls the machine's updateUnviewedCounts for a Stable state and returns no state change.
 */
package com.melravel.app.stateMachine.main

@JvmName("updateUnviewedCountsOnStable")
internal suspend fun MainStateMachine.updateUnviewedCountsOnStable(
    state: MainState.Stable
) {
    updateUnviewedCounts()
}
