/*
 * Drives a paged gacha list screen as a FlowRedux state machine. Entering Idle moves straight to
 * Loading, and that first fetch ends in Stable.Idle with the list or in Error. From Stable.Idle,
 * Load appends another fetch and Refresh replaces the list. A Reload from any Stable state, or a
 * Retry from Error, starts over at Loading. Every failed fetch emits an Error event, but only the
 * first fetch in Loading leaves the list behind.
 */
package com.melravel.app.stateMachine.feature.gacha.info.aboutGacha

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.info.parameter.GetGachaParams
import com.melravel.libs.gacha.info.useCase.GetGachaUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds the list only inside the Stable states, so Loading and Error carry no data.
 */
class AboutGachaPageStateMachine(scope: CoroutineScope, initialCode: String) :
    TcStateMachine<AboutGachaPageState, AboutGachaPageAction, AboutGachaPageEvent>(
        initialState = AboutGachaPageState.Idle,
        scope = scope
    ), KoinComponent {
    /**
     * Resolved lazily through Koin, so a GetGachaUseCase binding must exist before the first fetch
     * runs.
     */
    private val getGachaUseCase: GetGachaUseCase by inject()

    init {
        setup {
            inState<AboutGachaPageState.Idle> {
                onEnter { state -> state.override { AboutGachaPageState.Loading } }
            }
            inState<AboutGachaPageState.Loading> {
                onEnter { state -> initialize(state) }
            }
            inState<AboutGachaPageState.Stable> {
                // Reload is declared on the Stable parent state, so it also fires while Loading or
                // Refreshing is in flight, and it drops the current list.
                on<AboutGachaPageAction.Reload>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { AboutGachaPageState.Loading }
                }
            }
            inState<AboutGachaPageState.Stable.Loading> {
                onEnter { state -> load(state) }
            }
            inState<AboutGachaPageState.Stable.Idle> {
                // In these override blocks, gacha is the current state's list, which carries into
                // the next Stable state.
                on<AboutGachaPageAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { AboutGachaPageState.Stable.Refreshing(gacha) }
                }
                on<AboutGachaPageAction.Load>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { AboutGachaPageState.Stable.Loading(gacha) }
                }
            }
            inState<AboutGachaPageState.Stable.Refreshing> {
                onEnter { state -> refresh(state) }
            }
            inState<AboutGachaPageState.Error> {
                on<AboutGachaPageAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { AboutGachaPageState.Loading }
                }
            }
        }
    }

    /**
     * Unlike refresh and load, a failure here sends the machine to Error because there is no list
     * to fall back on.
     */
    private suspend fun initialize(state: State<AboutGachaPageState.Loading>): ChangedState<AboutGachaPageState> {
        return getGachaUseCase(GetGachaParams())
            .fold(
                { gacha -> state.override { AboutGachaPageState.Stable.Idle(gacha) } },
                { error ->
                    emit(AboutGachaPageEvent.Error(AppException.create(error)))
                    // From Error, only a Retry action leaves this state.
                    state.override { AboutGachaPageState.Error }
                }
            )
    }

    /**
     * Sends the same parameters as the first fetch, so a list grown by load shrinks back to one
     * fetch's result on success.
     */
    private suspend fun refresh(state: State<AboutGachaPageState.Stable.Refreshing>): ChangedState<AboutGachaPageState> {
        return getGachaUseCase(
            GetGachaParams()
        ).fold(
            { gacha -> state.override { AboutGachaPageState.Stable.Idle(gacha) } },
            { error ->
                emit(AboutGachaPageEvent.Error(AppException.create(error)))
                // On failure the old list is kept, so only the emitted event shows the error.
                state.override { AboutGachaPageState.Stable.Idle(gacha) }
            }
        )
    }

    /**
     * Passes the current item count, for example 20, so a result of 20 items that repeats one code
     * gives 39 entries.
     */
    private suspend fun load(state: State<AboutGachaPageState.Stable.Loading>): ChangedState<AboutGachaPageState> {
        return getGachaUseCase(
            GetGachaParams(state.snapshot.gacha.size)
        ).fold(
            // Appends the next page, keeping the first entry for each code.
            { result -> state.override { AboutGachaPageState.Stable.Idle((gacha + result).distinctBy { it.code }) } },
            { error ->
                emit(AboutGachaPageEvent.Error(AppException.create(error)))
                // The list stays as it was, so the same Load can be sent again.
                state.override { AboutGachaPageState.Stable.Idle(gacha) }
            }
        )
    }
}
