/*
 * Drives a staff-height picker from fetch to selection. It starts in Idle and moves at once into
 * Loading with the range passed to the constructor. Loading asks the use case for height options
 * for that range. On success it becomes Stable with the list; on failure it emits an error event
 * and becomes Error, keeping the range. Retry from Error goes back to Loading, which fetches
 * again, and Select in Stable changes which item is marked.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchStaffHeight

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.staff.parameter.MsGetStaffSearchStaffHeightsParams
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffSearchStaffHeightsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

class StaffSearchStaffHeightStateMachine(
    scope: CoroutineScope,
    initialFromStaffHeight: Int?,
    initialToStaffHeight: Int?
) : TcStateMachine<
        StaffSearchStaffHeightState,
        StaffSearchStaffHeightAction,
        StaffSearchStaffHeightEvent>(
    initialState = StaffSearchStaffHeightState.Idle,
    scope = scope
) {
    /**
     * Resolved lazily by Koin, so the use case is first looked up when initialize runs.
     */
    private val getStaffSearchStaffHeightsUseCase by inject<MsGetStaffSearchStaffHeightsUseCase>()

    init {
        setup {

            inState<StaffSearchStaffHeightState.Idle> {
                // Idle only hands the constructor's range to Loading; no fetch happens here.
                onEnter { state ->
                    state.override {
                        StaffSearchStaffHeightState.Loading(
                            fromStaffHeight = initialFromStaffHeight,
                            toStaffHeight = initialToStaffHeight
                        )
                    }
                }
            }

            inState<StaffSearchStaffHeightState.Loading> {
                // Runs on every entry into Loading, both the first one and each one after Retry,
                // so each entry performs one fetch.
                onEnter { initialize(it) }
            }

            inState<StaffSearchStaffHeightState.Stable> {
                // CANCEL_PREVIOUS drops a still-running earlier Select when a new one arrives.
                // With keys a, b, c and b chosen, only b becomes selected; an unknown key
                // deselects all, and duplicate keys are all selected.
                on<StaffSearchStaffHeightAction.Select>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.mutate {
                        copy(
                            staffHeights = staffHeights.map {
                                it.copy(
                                    isSelected = it.key == action.staffHeight.key
                                )
                            }
                        )
                    }
                }
            }

            inState<StaffSearchStaffHeightState.Error> {
                on<StaffSearchStaffHeightAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        // Retry with the range kept in the error state
                        StaffSearchStaffHeightState.Loading(
                            fromStaffHeight = fromStaffHeight,
                            toStaffHeight = toStaffHeight
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the snapshot's range, which may be null at either end, to the use case and maps the
     * Result to Stable or Error.
     */
    private suspend fun initialize(
        loading: State<StaffSearchStaffHeightState.Loading>
    ): ChangedState<StaffSearchStaffHeightState> =
        getStaffSearchStaffHeightsUseCase(
            MsGetStaffSearchStaffHeightsParams(
                fromStaffHeight = loading.snapshot.fromStaffHeight,
                toStaffHeight = loading.snapshot.toStaffHeight
            )
        ).fold(
            onSuccess = {
                loading.override { StaffSearchStaffHeightState.Stable(staffHeights = it) }
            },
            onFailure = {
                emit(StaffSearchStaffHeightEvent.Error(exception = AppException.create(it)))
                loading.override {
                    // The event is emitted before this state change.
                    StaffSearchStaffHeightState.Error(
                        fromStaffHeight = fromStaffHeight,
                        toStaffHeight = toStaffHeight,
                    )
                }
            }
        )
}
