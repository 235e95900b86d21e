/*
 * Drives an area picker sheet as a FlowRedux state machine. Entering Idle immediately overrides
 * the state to Loading. Entering Loading builds one option per MsArea entry, marks the
 * constructor's selectedArea as selected and moves to Stable. In Stable, SelectArea rebuilds the
 * list so only options whose code equals the chosen code are selected.
 */
package com.melravel.app.stateMachine.feature.weather.areaSheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.common.constants.MsArea
import com.melravel.app.modules.app.common.uiObject.MsSheetOption
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope

class AreaSheetStateMachine(
    scope: CoroutineScope,
    private val selectedArea: String,
) : TcStateMachine<AreaSheetState, AreaSheetAction, AreaSheetEvent>(
    initialState = AreaSheetState.Idle,
    scope = scope,
) {

    init {
        setup {
            inState<AreaSheetState.Idle> {
                onEnter { state ->
                    state.override { AreaSheetState.Loading }
                }
            }

            inState<AreaSheetState.Loading> {
                onEnter { state ->
                    initialize(state)
                }
            }

            inState<AreaSheetState.Stable> {
                // CANCEL_PREVIOUS drops an unfinished handler when a newer selection arrives. The
                // override reads the current snapshot, so a code that matches no option leaves
                // every option unselected.
                on<AreaSheetAction.SelectArea>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.override {
                        val areas = state.snapshot.areas
                        AreaSheetState.Stable(
                            areas = areas.map { it.copy(isSelected = it.code == action.area) }
                        )
                    }
                }
            }
        }
    }

    suspend fun initialize(
        state: State<AreaSheetState.Loading>,
    ): ChangedState<AreaSheetState> = state.override {
        // An empty selection falls back to the "none" area
        val areas = selectedArea.ifEmpty { MsArea.NONE.code }

        // If selectedArea is neither empty nor equal to any entry's code, no option starts
        // selected; otherwise every entry with that code is selected.
        AreaSheetState.Stable(
            areas = MsArea.entries.map { area ->
                MsSheetOption(
                    code = area.code,
                    label = area.label,
                    isSelected = area.code == areas,
                )
            }
        )
    }
}
