/*
 * Drives the staff search sort-key list through four states: Idle passes straight to Loading with
 * the initial key, and Loading fetches the keys through the use case. The fetch ends in Stable, or
 * in Error after an error event is emitted. Stable handles selection, and Error handles retry by
 * reloading with the same key.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchSort

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.staff.parameter.MsGetStaffSearchSortKeysParams
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffSearchSortKeysUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

internal class StaffSearchSortStateMachine(
    scope: CoroutineScope,
    initialSortKey: String?,
) : TcStateMachine<StaffSearchSortState, StaffSearchSortAction, StaffSearchSortEvent>(
    initialState = StaffSearchSortState.Idle,
    scope = scope,
) {
    /**
     * Koin resolves this lazily on first use, so a definition must be registered before Loading is
     * entered.
     */
    private val getStaffSearchSortKeysUseCase: MsGetStaffSearchSortKeysUseCase by inject()

    init {
        setup {
            inState<StaffSearchSortState.Idle> {
                onEnter { state ->
                    state.override { StaffSearchSortState.Loading(sortKey = initialSortKey) }
                }
            }
            inState<StaffSearchSortState.Loading> {
                onEnter { state -> initialize(state) }
            }
            inState<StaffSearchSortState.Stable> {
                on<StaffSearchSortAction.Select>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    // Mark only the chosen sort key as selected.
                    state.mutate {
                        copy(
                            sortKeys = sortKeys.map {
                                // Example: with keys A, B, C and B selected, choosing C gives A
                                // false, B false, C true; a key matching none leaves all
                                // unselected.
                                it.copy(isSelected = it.key == action.sortKey.key)
                            },
                        )
                    }
                }
            }
            inState<StaffSearchSortState.Error> {
                on<StaffSearchSortAction.Retry>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { StaffSearchSortState.Loading(sortKey = sortKey) }
                }
            }
        }
    }

    private suspend fun initialize(state: State<StaffSearchSortState.Loading>): ChangedState<StaffSearchSortState> {
        val sortKeys = getStaffSearchSortKeysUseCase(
            MsGetStaffSearchSortKeysParams(
                state.snapshot.sortKey,
            ),
        ).getOrElse {
            // Reports the failure as a one-off event, then keeps the requested key in Error for
            // Retry.
            emit(StaffSearchSortEvent.Error(AppException.create(it)))
            return state.override { StaffSearchSortState.Error(sortKey = sortKey) }
        }

        return state.override { StaffSearchSortState.Stable(sortKeys = sortKeys) }
    }
}
