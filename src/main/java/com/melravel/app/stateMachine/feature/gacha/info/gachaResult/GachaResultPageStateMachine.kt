/*
 * Drives the gacha result page: Idle moves straight to Loading, which fetches the result list and
 * ends in Stable.Idle or Error. From Stable.Idle, Refresh and UpdateFilter both enter
 * Stable.Refreshing, whose entry refetches the list and filters it locally by the stored year and
 * month. Error reacts only to Retry, which returns to Loading. Each failed fetch emits an Error
 * event before switching to the Error state.
 */
package com.melravel.app.stateMachine.feature.gacha.info.gachaResult

import com.melravel.libs.gacha.info.uiObject.TcGachaResultInfo
import kotlinx.datetime.number
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.info.parameter.GetGachaResultParams
import com.melravel.libs.gacha.info.useCase.GetGachaResultUseCase
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// A missing or non-numeric year or month leaves the list unfiltered.
private fun List<TcGachaResultInfo.Base>.filterByApplicantYearMonth(
	filterYear: String?,
	filterMonth: String?
): List<TcGachaResultInfo.Base> {
	// Both values must parse as integers; a valid year with a null or non-numeric month still
	// returns the whole list, not just that year.
	val year = filterYear?.toIntOrNull() ?: return this
	val month = filterMonth?.toIntOrNull() ?: return this
	
	// Month is compared by its 1-based number, so a filter of "3" matches March.
	return this.filter {
		it.applicantDate.year == year &&
				it.applicantDate.month.number == month
	}
}

class GachaResultPageStateMachine(
    scope: CoroutineScope,
) : TcStateMachine<GachaResultPageState, GachaResultPageAction, GachaResultPageEvent>(
    initialState = GachaResultPageState.Idle,
    scope = scope,
), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, which is the first fetch in Loading.
     */
    private val msGetGachaResultUseCase: GetGachaResultUseCase by inject()

    init {
        setup {
            inState<GachaResultPageState.Idle> {
                // Idle does no work; the first fetch runs as Loading's entry effect.
                onEnter { state ->
                    state.override { GachaResultPageState.Loading }
                }
            }
            inState<GachaResultPageState.Loading> {
                onEnter { state -> initialize(state) }
            }
            inState<GachaResultPageState.Stable.Idle> {
                // Refresh keeps the current filter and list.
                on<GachaResultPageAction.Refresh>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override {
                        GachaResultPageState.Stable.Refreshing(
                            filterYear = state.snapshot.filterYear,
                            filterMonth = state.snapshot.filterMonth,
                            gachaResultList = state.snapshot.gachaResultList,
                        )
                    }
                }
                on<GachaResultPageAction.UpdateFilter>(ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
                    state.override {
                        // The new filter is stored now, but the shown list stays the old one until
                        // refresh() completes.
                        GachaResultPageState.Stable.Refreshing(
                            filterYear = action.year,
                            filterMonth = action.month,
                            gachaResultList = state.snapshot.gachaResultList,
                        )
                    }
                }
            }
            inState<GachaResultPageState.Stable.Refreshing> {
                onEnter { state -> refresh(state) }
            }
            inState<GachaResultPageState.Error> {
                // Retry restarts from Loading, and initialize() resets the filter to null.
                on<GachaResultPageAction.Retry>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.override { GachaResultPageState.Loading }
                }
            }
        }
    }

    private suspend fun initialize(state: State<GachaResultPageState.Loading>): ChangedState<out GachaResultPageState> {
        // Takes no filter arguments; a successful first load always starts unfiltered.
        return msGetGachaResultUseCase(GetGachaResultParams()).fold(
            onSuccess = { list ->
                state.override {
                    GachaResultPageState.Stable.Idle(
                        filterYear = null,
                        filterMonth = null,
                        gachaResultList = list,
                    )
                }
            },
            onFailure = { exception ->
                emit(GachaResultPageEvent.Error(AppException.create(exception)))
                state.override { GachaResultPageState.Error }
            },
        )
    }

    // Fetches the full list again and applies the year/month filter locally.
    private suspend fun refresh(state: State<GachaResultPageState.Stable.Refreshing>): ChangedState<out GachaResultPageState> {
        // The filter is read from the snapshot that triggered this refresh and carried into the
        // resulting state.
        val year = state.snapshot.filterYear
        val month = state.snapshot.filterMonth
        // On failure, the filter and the shown list are dropped for the Error state.
        return msGetGachaResultUseCase(GetGachaResultParams()).fold(
            onSuccess = { list ->
                val filteredList = list.filterByApplicantYearMonth(year, month)
                state.override {
                    // Only the filtered subset is stored; a later Refresh refetches the full list,
                    // so items hidden by an earlier filter come back.
                    GachaResultPageState.Stable.Idle(
                        filterYear = year,
                        filterMonth = month,
                        gachaResultList = filteredList,
                    )
                }
            },
            onFailure = { exception ->
                emit(GachaResultPageEvent.Error(AppException.create(exception)))
                state.override { GachaResultPageState.Error }
            },
        )
    }
}
