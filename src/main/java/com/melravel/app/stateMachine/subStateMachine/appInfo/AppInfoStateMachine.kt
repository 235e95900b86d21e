/*
 * Drives the app-info lifecycle as a FlowRedux state machine. Starting in Idle, it moves straight
 * to Loading, whose entry fetches app info and lands in Stable.Idle or Error. From Stable.Idle, an
 * Update action refetches through Updating, and a Confirm action runs the optional-update
 * confirmation through Confirming, which continues into Updating on success. Every path out of
 * Updating or Confirming returns to Stable.Idle, so a failed refresh keeps the last loaded info.
 */
package com.melravel.app.stateMachine.subStateMachine.appInfo

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.freeletics.flowredux.dsl.State
import com.melravel.libs.core.useCase.ConfirmedOptionalUpdateUseCase
import com.melravel.libs.core.useCase.GetAppInfoUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppInfoStateMachine: FlowReduxStateMachine<AppInfoState, AppInfoAction>(
    initialState = AppInfoState.Idle
), KoinComponent {
    /**
     * Both use cases are resolved from Koin lazily on first use, so the Koin graph must provide
     * them before Loading is entered.
     */
    private val getUpdateStatusUseCase: GetAppInfoUseCase by inject()
    private val confirmedOptionalUpdateUseCase: ConfirmedOptionalUpdateUseCase by inject()

    init {
        spec {
            inState<AppInfoState.Idle> {
                onEnter { state ->
                    state.override { AppInfoState.Loading }
                }
            }
            inState<AppInfoState.Loading> {
                onEnter { initialize(it) }
            }
            inState<AppInfoState.Stable.Idle> {
                // Inside override the receiver is the current Stable.Idle, so appInfo is the
                // already loaded info carried into Updating. CANCEL_PREVIOUS drops any unfinished
                // handling of an earlier Update.
                on<AppInfoAction.Update>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) {
                    _, state ->
                    state.override { AppInfoState.Stable.Updating(appInfo = appInfo) }
                }
                on<AppInfoAction.Confirm>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) {
                    _, state ->
                    state.override { AppInfoState.Stable.Confirming(appInfo = appInfo) }
                }
            }
            inState<AppInfoState.Stable.Updating> {
                onEnter {
                    update(it)
                }
            }
            inState<AppInfoState.Stable.Confirming> {
                onEnter {
                    confirm(it)
                }
            }
            // Error is left only by an Update action, which restarts the full load through
            // Loading.
            inState<AppInfoState.Error> {
                on<AppInfoAction.Update>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) {
                    _, state ->
                    state.override { AppInfoState.Loading }
                }
            }
        }
    }

    /**
     * A null exception on the Result means success, so getOrThrow cannot throw here.
     */
    private suspend fun initialize(state: State<AppInfoState.Loading>): ChangedState<AppInfoState> {
        val result = getUpdateStatusUseCase()
        return if (result.exceptionOrNull() == null) {
            val appInfo = result.getOrThrow()
            state.override { AppInfoState.Stable.Idle(appInfo = appInfo) }
        } else {
            state.override { AppInfoState.Error }
        }
    }

    private suspend fun update(state: State<AppInfoState.Stable.Updating>): ChangedState<AppInfoState> {
        val result = getUpdateStatusUseCase()
        // In the failure branch no local appInfo exists, so the lambda reads the Updating state's
        // own field.
        return if (result.exceptionOrNull() == null) {
            val appInfo = result.getOrThrow()
            state.override { AppInfoState.Stable.Idle(appInfo = appInfo) }
        } else {
            // 업데이트 실패 시 기존 앱 정보로 Idle 상태 복귀
            state.override { AppInfoState.Stable.Idle(appInfo = appInfo) }
        }
    }

    private suspend fun confirm(state: State<AppInfoState.Stable.Confirming>): ChangedState<AppInfoState> {
        // Success leads to Updating rather than Idle, and Updating's onEnter fetches app info
        // again, so a confirmation is followed by a refresh.
        val result = confirmedOptionalUpdateUseCase()
        return if (result.exceptionOrNull() == null) {
            // 업데이트 확인 성공
            state.override { AppInfoState.Stable.Updating(appInfo = appInfo) }
        } else {
            // 업데이트 확인 실패
            // 결과적으로 업데이트 실패 케이스로 처리함
            state.override { AppInfoState.Stable.Idle(appInfo = appInfo) }
        }
    }
}
