/*
 * Keeps the brand selection for the filter sheet. The machine starts in Idle and, on entry,
 * switches to Stable with the given brands. Select and Clear are handled only in Stable, and each
 * one maps over the whole list. A null brand code marks the all-brands entry.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand

import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope

internal class CoordinateFilterSheetBrandStateMachine(
    scope: CoroutineScope,
    initialBrands: List<MsCoordinateSearchCategory.Brand.ExSelect>
) : TcStateMachine<
        CoordinateFilterSheetBrandState,
        CoordinateFilterSheetBrandAction,
        CoordinateFilterSheetBrandEvent
        >(
    CoordinateFilterSheetBrandState.Idle,
    scope
) {
    init {
        setup {
            inState<CoordinateFilterSheetBrandState.Idle> {
                // Idle only seeds the list; no action handlers are registered for it.
                onEnter { state ->
                    state.override { CoordinateFilterSheetBrandState.Stable(brands = initialBrands) }
                }
            }
            inState<CoordinateFilterSheetBrandState.Stable> {
                // CANCEL_PREVIOUS drops an unfinished earlier Select when a new one arrives.
                on<CoordinateFilterSheetBrandAction.Select>(ExecutionPolicy.CANCEL_PREVIOUS) { select, state ->
                    state.mutate {
                        copy(
                            brands = brands.map { originalBrand ->

                                when {
                                    // 전체 브랜드 선택했을 때
                                    select.brand.brandCode == null -> when {
                                        // Choosing all-brands selects only the null-code entries,
                                        // whatever was selected before.
                                        originalBrand.brandCode == null -> originalBrand.copy(isSelected = true)
                                        else -> originalBrand.copy(isSelected = false)
                                    }

                                    // 전체 브랜드를 선택한 것이 아닌 경우
                                    originalBrand.brandCode == null -> originalBrand.copy(isSelected = false)
                                    originalBrand.brandCode == select.brand.brandCode -> {
                                        // Toggles the matching brand: [All on, A off, B off] with
                                        // Select A gives [All off, A on, B off]. Selecting A again
                                        // leaves nothing selected, because All is not restored.
                                        originalBrand.copy(isSelected = originalBrand.isSelected.not())
                                    }

                                    else -> originalBrand
                                }
                            }
                        )
                    }
                }
                on<CoordinateFilterSheetBrandAction.Clear>(ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
                    state.mutate {
                        // Clear ends with the same list as selecting all-brands.
                        copy(
                            brands = brands.map { brand -> brand.copy(isSelected = brand.brandCode == null) }
                        )
                    }
                }
            }
        }
    }
}
