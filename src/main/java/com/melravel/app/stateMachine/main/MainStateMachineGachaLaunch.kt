/*
 * Wraps MainStateMachine's executeConsecutiveLaunchGacha as a standalone suspend handler for the
 * Executing gacha state, passing the state through and returning the machine's ChangedState
 * untouched.
 */
package com.melravel.app.stateMachine.main

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class MainStateMachineGachaLaunch(
    private val machine: MainStateMachine
) {
    suspend operator fun invoke(
        state: State<MainState.Stable.Authorized.GachaConsecutiveLaunch.Executing>
    ): ChangedState<MainState> {
        val m = machine

        return m.executeConsecutiveLaunchGacha(state)
    }
}
