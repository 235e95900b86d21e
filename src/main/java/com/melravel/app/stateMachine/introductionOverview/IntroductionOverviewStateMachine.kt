/*
 * Moves the introduction screen through a fixed chain of states. Idle and Loading each hand off on
 * entry, so the machine settles in Stable.Idle, where it waits for a finish action. Finishing
 * emits a Loading event and runs the injected use case. Success emits Success and ends in
 * Finished, while failure emits Error and returns to Stable.Idle so the action can be sent again.
 */
package com.melravel.app.stateMachine.introductionOverview

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.common.useCase.MsUpdateFirstLaunchUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class IntroductionOverviewStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<
        IntroductionOverviewState,
        IntroductionOverviewAction,
        IntroductionOverviewEvent
        >(
    initialState = IntroductionOverviewState.Idle,
    scope = scope
), KoinComponent {
    // Koin's inject() resolves lazily, so the use case is looked up on first access, which is the
    // call inside finishIntroduction.
    private val updateFirstLaunchUseCase: MsUpdateFirstLaunchUseCase by inject()

    init {
        setup {
            inState<IntroductionOverviewState.Idle> {
                onEnter {
                    it.override { IntroductionOverviewState.Loading }
                }
            }

            inState<IntroductionOverviewState.Loading> {
                onEnter {
                    it.override { IntroductionOverviewState.Stable.Idle }
                }
            }

            inState<IntroductionOverviewState.Stable.Idle> {
                // With CANCEL_PREVIOUS, a repeated FinishIntroduction cancels a still-running
                // handler for the earlier one; the handler itself only switches to Finishing.
                on<IntroductionOverviewAction.FinishIntroduction>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { IntroductionOverviewState.Stable.Finishing }
                }
            }

            inState<IntroductionOverviewState.Stable.Finishing> {
                // Emits an event without changing the state, separately from the onEnter block
                // below that does the work.
                onEnterEffect { _ ->
                    emit(IntroductionOverviewEvent.Loading)
                }

                onEnter {
                    finishIntroduction(it)
                }
            }

            // Terminal state: nothing further is handled.
            inState<IntroductionOverviewState.Finished> {

            }
        }
    }

    // fold turns either outcome of the use case into a state change. A failure is wrapped by
    // AppException.create before being emitted, and the state goes back to Stable.Idle, where
    // FinishIntroduction is handled again.
    suspend fun finishIntroduction(state: State<IntroductionOverviewState.Stable.Finishing>): ChangedState<out IntroductionOverviewState> =
        updateFirstLaunchUseCase(Unit).fold(
            onSuccess = {
                emit(IntroductionOverviewEvent.Success)

                state.override { IntroductionOverviewState.Finished }
            },
            onFailure = {
                emit(
                    IntroductionOverviewEvent.Error(
                        exception = AppException.create(it)
                    )
                )

                state.override { IntroductionOverviewState.Stable.Idle }
            }
        )
}
