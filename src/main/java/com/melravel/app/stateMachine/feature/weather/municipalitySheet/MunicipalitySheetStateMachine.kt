/*
 * Drives a municipality picker sheet through Idle, Loading, Stable and Error states. Entering Idle
 * moves straight to Loading, whose entry runs the Koin-injected city-list use case for the
 * constructor's prefecture. Success yields Stable with one option per city. Failure emits an error
 * event and lands in Error, where Retry re-enters Loading. In Stable, each selection rebuilds the
 * option list so only the chosen code is marked selected.
 */
package com.melravel.app.stateMachine.feature.weather.municipalitySheet

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.app.common.uiObject.MsSheetOption
import com.melravel.app.modules.gsi.parameter.GetCityListParameter
import com.melravel.app.modules.gsi.useCase.GetCityListUseCase
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetAction.Retry
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetAction.SelectMunicipality
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetState.Error
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetState.Idle
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetState.Loading
import com.melravel.app.stateMachine.feature.weather.municipalitySheet.MunicipalitySheetState.Stable
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.shop.constants.TcPrefecture
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Both strings are fixed for the machine's lifetime, so every load or retry requests the same
 * prefecture and pre-selected municipality.
 */
class MunicipalitySheetStateMachine(
    scope: CoroutineScope,
    private val selectedPrefecture: String,
    private val selectedMunicipality: String,
) : TcStateMachine<MunicipalitySheetState, MunicipalitySheetAction, MunicipalitySheetEvent>(
    initialState = Idle,
    scope = scope
), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, which happens inside the first load.
     */
    private val getCityListUseCase: GetCityListUseCase by inject()

    init {
        setup {
            inState<Idle> {
                // Idle has no work of its own; jumping to Loading makes the load start as soon as
                // the machine starts.
                onEnter { state ->
                    state.override { Loading }
                }
            }

            inState<Loading> {
                onEnter { state ->
                    state.initialize()
                }
            }

            inState<Error> {
                // Re-entering Loading reruns its onEnter, so a retry repeats the whole fetch with
                // the same parameters.
                on<Retry> { _, state ->
                    state.override { Loading }
                }
            }

            inState<Stable> {
                // A newer selection cancels a still-running handler for an earlier one.
                on<SelectMunicipality>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.override {
                        // For codes A, B and C with action B, only B becomes selected. A code
                        // matching none leaves all unselected.
                        val geocodingInfos = state.snapshot.geocodingInfos.map { geo ->
                            geo.copy(isSelected = geo.code == action.municipality)
                        }
                        Stable(geocodingInfos)
                    }
                }
            }
        }
    }

    // Loads the city list for the selected prefecture; on failure emits an error event and moves to Error.
    private suspend fun State<Loading>.initialize(): ChangedState<MunicipalitySheetState> {
        // An unrecognised prefecture string falls back to NONE instead of aborting the load.
        val prefecture = TcPrefecture.create(selectedPrefecture) ?: TcPrefecture.NONE
        val parameter = GetCityListParameter(prefecture, selectedMunicipality)

        return getCityListUseCase(parameter).fold(
            onSuccess = {
                override {
                    // Keeps the use case's order and its own selection flags, so the initial
                    // highlight comes from the loaded data.
                    Stable(it.map { geo ->
                        MsSheetOption(
                            geo.id,
                            geo.name,
                            geo.isSelected
                        )
                    })
                }
            },
            onFailure = {
                emit(MunicipalitySheetEvent.Error(AppException.create(it)))
                override { Error }
            }
        )
    }
}
