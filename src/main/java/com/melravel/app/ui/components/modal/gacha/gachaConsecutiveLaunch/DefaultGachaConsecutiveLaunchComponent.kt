/*
 * Backs the consecutive-launch gacha modal. It holds the gacha result and exposes splash progress
 * taken from a state machine. It also forwards close, cancel and confirm taps to the parent as
 * events through onEmit.
 */
package com.melravel.app.ui.components.modal.gacha.gachaConsecutiveLaunch

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.gacha.consecutiveLaunch.GachaConsecutiveLaunchStateMachine
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DefaultGachaConsecutiveLaunchComponent(
    context: ComponentContext,
    override val result: TcGachaResult.ConsecutiveLaunch,
    private val onEmit: (GachaConsecutiveLaunchComponentEvent) -> Unit,
) : GachaConsecutiveLaunchComponent.Base, ComponentContext by context {

    /**
     * The essenty coroutineScope is cancelled when this component's lifecycle is destroyed, which
     * stops the state machine's work. SupervisorJob keeps one failing child from cancelling the
     * others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    private val isSplashCompletedStateMachine = GachaConsecutiveLaunchStateMachine(scope)

    /**
     * Narrows the state machine's state down to its splash flag. Each new collector gets the
     * current state first.
     */
    override val isSplashCompleted: Flow<Boolean> = isSplashCompletedStateMachine.stateFlow.map { state ->
        state.isSplashCompleted
    }

    override fun onCloseClicked() {
        onEmit(GachaConsecutiveLaunchComponentEvent.System.Close)
    }

    override fun onCancelClicked() {
        onEmit(GachaConsecutiveLaunchComponentEvent.System.Cancel)
    }

    override fun onConfirmReward(reward: TcGachaReward?) {
        onEmit(GachaConsecutiveLaunchComponentEvent.System.Confirm(reward))
    }
}
