/*
 * Loads the prefectures that can be picked for a set of brand codes and drives a sheet through
 * Idle, Loading, Stable and Error states. The brand codes and the already selected prefecture
 * codes come in through the constructor, and Idle copies them into Loading. Entering Loading runs
 * the use case: a result moves to Stable, while a failure emits an error event and moves to Error.
 * Error keeps both code sets, so a Retry action rebuilds Loading and the fetch runs again with the
 * same input.
 */
package com.melravel.app.stateMachine.feature.shop.prefecturesMultiSelectSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.melravel.shop.parameter.MsGetSelectablePrefecturesParams
import com.melravel.app.modules.melravel.shop.useCase.MsGetSelectablePrefecturesUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The use case is resolved through Koin on first access, so a definition for it must be registered
 * before Loading is entered.
 */
internal class PrefecturesMultiSelectSheetStateMachine(
    scope: CoroutineScope,
    private val brandCodes: Set<String>,
    private val selectedPrefectureCodes: Set<String>,
) : TcStateMachine<
        PrefecturesMultiSelectSheetState,
        PrefecturesMultiSelectSheetAction,
        PrefecturesMultiSelectSheetEvent,
        >(
    initialState = PrefecturesMultiSelectSheetState.Idle,
    scope = scope,
), KoinComponent {

    // ---------------------------------------------------------------------------------------------
    // region use cases
    // ---------------------------------------------------------------------------------------------
    private val msGetSelectablePrefecturesUseCase: MsGetSelectablePrefecturesUseCase by inject()
    // endregion

    init {
        setup {

            // Idle is only the initial state; entering it at once replaces it with Loading, so the
            // fetch starts as soon as the machine runs.
            inState<PrefecturesMultiSelectSheetState.Idle> {

                onEnter {

                    it.override {
                        PrefecturesMultiSelectSheetState.Loading(
                            brandCodes = brandCodes,
                            selectedPrefectureCodes = selectedPrefectureCodes,
                        )
                    }
                }
            }

            inState<PrefecturesMultiSelectSheetState.Loading> {

                onEnter {

                    // 初期化
                    initialize(
                        state = it,
                    )
                }
            }

            inState<PrefecturesMultiSelectSheetState.Error> {

                // With CANCEL_PREVIOUS, a new Retry cancels the handling of any earlier Retry that
                // is still running.
                on<PrefecturesMultiSelectSheetAction.Retry>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS,
                ) { _, state ->

                    state.override {
                        // Going back to Loading re-triggers its onEnter, which calls initialize
                        // again with the codes kept in Error.
                        PrefecturesMultiSelectSheetState.Loading(
                            brandCodes = state.snapshot.brandCodes,
                            selectedPrefectureCodes = state.snapshot.selectedPrefectureCodes,
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on entering Loading and returns the next state; it never leaves the machine in Loading.
     */
    private suspend fun initialize(
        state: State<PrefecturesMultiSelectSheetState.Loading>,
    ): ChangedState<PrefecturesMultiSelectSheetState> {

        val params = MsGetSelectablePrefecturesParams(
            brandCodes = state.snapshot.brandCodes,
            selectedPrefectureCodes = state.snapshot.selectedPrefectureCodes,
        )

        val response = msGetSelectablePrefecturesUseCase(
            param = params,
        )

        // Both branches return from initialize directly; on failure the event is emitted before
        // the state changes to Error.
        response.fold(
            onSuccess = { selectablePrefectures ->

                return state.override {
                    PrefecturesMultiSelectSheetState.Stable(
                        prefectures = selectablePrefectures,
                    )
                }
            },
            onFailure = { e ->

                emit(
                    PrefecturesMultiSelectSheetEvent.Error(
                        exception = AppException.create(e),
                    )
                )

                return state.override {
                    // Only the input codes are kept, not the failure, so Retry can repeat the same
                    // request.
                    PrefecturesMultiSelectSheetState.Error(
                        brandCodes = state.snapshot.brandCodes,
                        selectedPrefectureCodes = state.snapshot.selectedPrefectureCodes,
                    )
                }
            },
        )
    }
}
