/*
 * Runs a staff-search brand picker as a FlowRedux state machine. Idle moves straight to Loading
 * with the constructor's brand codes, and Loading fetches brands through the use case, then moves
 * to Stable on success or Error on failure. In Stable, Select toggles brands while keeping "MAS"
 * exclusive of every other brand, and Clear reloads with only "MAS". In Error, Retry reloads with
 * the codes that failed.
 */
package com.melravel.app.stateMachine.feature.staff.staffSearchBrand

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.staff.parameter.MsGetStaffSearchBrandsParams
import com.melravel.app.modules.benent.staff.useCase.MsGetStaffSearchBrandsUseCase
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.inject

class StaffSearchBrandStateMachine(
    scope: CoroutineScope,
    initialBrandCodes: Set<String>,
) : TcStateMachine<StaffSearchBrandState, StaffSearchBrandAction, StaffSearchBrandEvent>(
    initialState = StaffSearchBrandState.Idle,
    scope = scope,
) {

    /**
     * Koin's inject is lazy, so the use case is resolved on first access inside initialize, not at
     * construction.
     */
    private val getStaffSearchBrandsUseCase by inject<MsGetStaffSearchBrandsUseCase>()

    init {
        setup {

            inState<StaffSearchBrandState.Idle> {
                onEnter {
                    // Idle only passes through: entering it hands initialBrandCodes to Loading,
                    // which sends them to the use case.
                    it.override {
                        StaffSearchBrandState.Loading(
                            brandCodes = initialBrandCodes
                        )
                    }
                }
            }

            inState<StaffSearchBrandState.Loading> {
                onEnter {
                    // The ChangedState that initialize returns becomes the next state, either
                    // Stable or Error.
                    initialize(it)
                }
            }

            inState<StaffSearchBrandState.Stable> {
                on<StaffSearchBrandAction.Select>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, snapshot ->
                    snapshot.mutate {

                        var brands = this.brands.toList()

                        // Tapping "MAS" is handled apart from other brands because it cannot be
                        // selected together with them.
                        val isToggleMAS = action.brand.brandCode == "MAS"

                        brands =
                            when {
                                isToggleMAS -> {
                                    // This leaves only "MAS" selected, even if it was already
                                    // selected, so tapping "MAS" again never clears it.
                                    brands.map { brand ->
                                        val isSelected =
                                            brand.brandCode == "MAS"
                                        val new = brand.copy(isSelected = isSelected)
                                        return@map new
                                    }
                                }

                                else -> {
                                    // For any other brand, "MAS" is cleared, the tapped brand
                                    // flips, and the rest keep their value.
                                    brands.map { brand ->
                                        // MAS는 선택 해제, 선택한 브랜드는 기존 선택 값과 반대로 토글
                                        if (brand.brandCode == "MAS") {
                                            return@map brand.copy(isSelected = false)
                                        } else if (brand.brandCode == action.brand.brandCode) {
                                            val toggle = !brand.isSelected
                                            return@map brand.copy(isSelected = toggle)
                                        } else {
                                            return@map brand
                                        }
                                    }
                                }
                            }

                        val hasSelectBrand = brands.any { it.isSelected == true }

                        val otherBrands = brands
                            .filter {
                                it.brandCode != "MAS"
                            }
                        // The isNotEmpty check stops all from being true on an empty list when
                        // only "MAS" exists.
                        val isAllSelectedBrand = otherBrands.isNotEmpty() &&
                            otherBrands.all { it.isSelected == true }

                        // With brands MAS, A and B and only A selected, tapping A leaves nothing
                        // selected, so this reset selects "MAS". If A is selected and B is tapped,
                        // every non-"MAS" brand is selected, and this also collapses to "MAS"
                        // alone.
                        if (!hasSelectBrand || isAllSelectedBrand) {

                            brands = brands.map {
                                it.copy(isSelected = it.brandCode == "MAS")
                            }
                        }

                        copy(brands = brands)
                    }
                }

                on<StaffSearchBrandAction.Clear>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, snapshot ->

                    snapshot.override {
                        // Clear fetches again with "MAS" as the only code instead of resetting the
                        // current list in place.
                        StaffSearchBrandState.Loading(
                            brandCodes = setOf("MAS")
                        )
                    }
                }
            }

            inState<StaffSearchBrandState.Error> {
                on<StaffSearchBrandAction.Retry>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { action, snapshot ->
                    snapshot.override {
                        // brandCodes comes from the Error state, which holds the codes from the
                        // Loading state that failed.
                        StaffSearchBrandState.Loading(
                            brandCodes = brandCodes
                        )
                    }
                }

            }
        }
    }

    private suspend fun initialize(snapshot: State<StaffSearchBrandState.Loading>): ChangedState<StaffSearchBrandState> {
        val params = MsGetStaffSearchBrandsParams(
            brandCodes = snapshot.snapshot.brandCodes
        )

        val result = this.getStaffSearchBrandsUseCase.invoke(params)

        // On failure, the throwable is wrapped and emitted as an event. The return then leaves
        // initialize early with an Error state that keeps the requested codes, so only success
        // reaches the code below.
        val brands = result.getOrElse {
            val appException = AppException.create(it)

            emit(StaffSearchBrandEvent.Error(appException))

            return snapshot.override {

                StaffSearchBrandState.Error(brandCodes)
            }
        }

        return snapshot.override {

            // Stable holds the fetched list as is, so each brand's isSelected is whatever the use
            // case returned.
            StaffSearchBrandState.Stable(brands)
        }
    }
}
