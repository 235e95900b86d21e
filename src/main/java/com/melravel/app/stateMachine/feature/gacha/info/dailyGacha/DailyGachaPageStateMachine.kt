/*
 * Runs the daily gacha page as a state machine that starts in Idle and moves straight to Loading,
 * whose fetch lands in Stable.Idle or Error. From Stable.Idle, Refresh passes through Refreshing
 * to refetch, and TurnTheGacha executes a draw while staying in Stable.Idle. Error waits for
 * Retry, which re-enters Loading. Results and failures reach the page as emitted events; only
 * fetch failures also change the state.
 */
package com.melravel.app.stateMachine.feature.gacha.info.dailyGacha

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.gacha.parameter.MsExecuteDailyGachaParams
import com.melravel.app.modules.app.gacha.useCase.ExecuteDailyGachaUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.execute.parameter.TcGachaRewardType
import com.melravel.libs.gacha.info.parameter.GetDailyGachaParams
import com.melravel.libs.gacha.info.useCase.GetDailyGachaUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

class DailyGachaPageStateMachine(
    scope: CoroutineScope
) : TcStateMachine<DailyGachaPageState, DailyGachaPageAction, DailyGachaPageEvent>(
    DailyGachaPageState.Idle,
    scope
) {
    /**
     * Both use cases are resolved lazily through Koin on first access, so they must be registered
     * before the first fetch runs.
     */
    private val getDailyGachaUseCase by inject<GetDailyGachaUseCase>()
    private val executeDailyGachaUseCase by inject<ExecuteDailyGachaUseCase>()

    init {
        setup {
            inState<DailyGachaPageState.Idle> {
                // Idle only serves as the initial state; entering it at once overrides to Loading,
                // so the first fetch starts without any action.
                onEnter { state ->
                    state.override { DailyGachaPageState.Loading }
                }
            }
            inState<DailyGachaPageState.Loading> {
                onEnter {
                    initialize(it)
                }
            }
            inState<DailyGachaPageState.Stable.Idle> {
                // CANCEL_PREVIOUS cancels a still-running handler of the same action type.
                // Refreshing copies the current gacha so the page can keep showing it during the
                // refetch.
                on<DailyGachaPageAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { DailyGachaPageState.Stable.Refreshing(gacha = gacha) }
                }
                on<DailyGachaPageAction.TurnTheGacha>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    turnTheGacha(state, action.rewardType)
                }
            }
            inState<DailyGachaPageState.Stable.Refreshing> {
                // A failed refetch goes to Error, which carries no gacha, so the copied value is
                // dropped.
                onEnter {
                    refresh(it)
                }
            }
            inState<DailyGachaPageState.Error> {
                // Re-entering Loading reruns initialize through its onEnter.
                on<DailyGachaPageAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { DailyGachaPageState.Loading }
                }
            }
        }
    }

    /**
     * The error event is emitted before the switch to Error, so the page gets both the message and
     * the error state.
     */
    private suspend fun initialize(state: State<DailyGachaPageState.Loading>): ChangedState<out DailyGachaPageState> {
        val params = GetDailyGachaParams("")

        return getDailyGachaUseCase(params).fold(
            onSuccess = { gacha ->
                state.override { DailyGachaPageState.Stable.Idle(gacha = gacha) }
            },
            onFailure = { e ->
                emit(DailyGachaPageEvent.Error(AppException.create(e)))
                state.override { DailyGachaPageState.Error }
            }
        )
    }

    /**
     * Same fetch and outcomes as initialize; only the source state type differs.
     */
    private suspend fun refresh(state: State<DailyGachaPageState.Stable.Refreshing>): ChangedState<out DailyGachaPageState> {
        val params = GetDailyGachaParams("")

        return getDailyGachaUseCase(params).fold(
            onSuccess = { gacha ->
                state.override { DailyGachaPageState.Stable.Idle(gacha = gacha) }
            },
            onFailure = { e ->
                emit(DailyGachaPageEvent.Error(AppException.create(e)))
                state.override { DailyGachaPageState.Error }
            }
        )
    }

    /**
     * Both outcomes return noChange, so the page stays in Stable.Idle with its gacha unchanged;
     * the draw result arrives only as a TurnedGacha event.
     */
    private suspend fun turnTheGacha(
        state: State<DailyGachaPageState.Stable.Idle>,
        reward: TcGachaRewardType
    ): ChangedState<out DailyGachaPageState> {
        val params = MsExecuteDailyGachaParams(reward)

        return executeDailyGachaUseCase(params).fold(
            onSuccess = { result ->
                emit(DailyGachaPageEvent.TurnedGacha(result))
                state.noChange()
            },
            onFailure = { e ->
                // GA01115: today's daily gacha has already been played
                val exception = if (e is AppException && e.message == "GA01115") {
                    // Keeps the original exception type and replaces only the message with fixed
                    // text.
                    AppException("本日はチャレンジ済みです", e.type)
                } else {
                    AppException.create(e)
                }
                emit(DailyGachaPageEvent.Error(exception))
                state.noChange()
            }
        )
    }
}
