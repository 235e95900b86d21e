/*
 * Mirrors a splash-completed flow into GachaConsecutiveLaunchState. Construction registers one
 * in-state handler that collects the use case's flow. Because the state type is the only one, the
 * handler matches every state value. Each value from the first fold branch replaces the whole
 * state, and the other branch leaves the state as it is.
 */
package com.melravel.app.stateMachine.feature.gacha.consecutiveLaunch

import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.melravel.app.modules.app.common.useCase.MsObserveSplashCompletedUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GachaConsecutiveLaunchStateMachine(
    scope: CoroutineScope
) : TcStateMachine<GachaConsecutiveLaunchState, GachaConsecutiveLaunchAction, GachaConsecutiveLaunchEvent>(
    initialState = GachaConsecutiveLaunchState(),
    scope = scope
), KoinComponent {

    /**
     * Koin's inject is lazy, so it resolves on first access when the flow is requested.
     */
    private val observeSplashCompletedUseCase : MsObserveSplashCompletedUseCase by inject()

    init {
        setup {
            inState<GachaConsecutiveLaunchState> {
                subscribeSplashCompleted()
            }
        }
    }

    private fun InStateBuilderBlock<
        GachaConsecutiveLaunchState,
        GachaConsecutiveLaunchState,
        GachaConsecutiveLaunchAction
        >.subscribeSplashCompleted() {
        collectWhileInState(flow = observeSplashCompletedUseCase()) { splashCompleted, state ->
            splashCompleted.fold(
                {
                    // override builds a new state rather than copying, e.g. emitted true gives
                    // GachaConsecutiveLaunchState(isSplashCompleted = true); any future field
                    // would reset to its default.
                    state.override {
                        GachaConsecutiveLaunchState(
                            isSplashCompleted = it
                        )
                    }
                },
                {
                    state.noChange()
                }
            )
        }
    }


}
