/*
 * Implements the brand sheet by wrapping a brand state machine built from the initial brand list.
 * Brand taps and clears go to the machine as actions, and its state and event flows are exposed
 * unchanged. Back and apply bypass the machine and go straight to the onEmit callback; apply reads
 * the current state to build the set of selected brand codes.
 */
package com.melravel.app.ui.components.sheet.coordinateFilterSheet.brandFilter

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand.CoordinateFilterSheetBrandAction
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand.CoordinateFilterSheetBrandState
import com.melravel.app.stateMachine.feature.coordinate.coordinateFilterSheetBrand.CoordinateFilterSheetBrandStateMachine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class DefaultCoordinateFilterSheetBrandSelectionComponent(
    context: ComponentContext,
    initialBrands: List<MsCoordinateSearchCategory.Brand.ExSelect>,
    private val onEmit: (
        CoordinateFilterSheetBrandSelectionComponentEvent
    ) -> Unit
) : CoordinateFilterSheetBrandSelectionComponent.Base(),
    ComponentContext by context {

    /**
     * The scope follows the component lifecycle and runs on the IO dispatcher; SupervisorJob stops
     * one failing child from cancelling the others.
     */
    private val scope =
        coroutineScope(
            Dispatchers.IO + SupervisorJob()
        )

    private val machine =
        CoordinateFilterSheetBrandStateMachine(
            scope = scope,
            initialBrands = initialBrands
        )

    override val state =
        machine.stateFlow

    override val event =
        machine.eventFlow

    override fun onBackClicked() {
        onEmit(
            CoordinateFilterSheetBrandSelectionComponentEvent
                .Navigation
                .Back
        )
    }

    override fun onBrandClicked(
        brand: MsCoordinateSearchCategory.Brand.ExSelect
    ) {
        machine.send(
            CoordinateFilterSheetBrandAction.Select(
                brand = brand
            )
        )
    }

    override fun onClearClicked() {
        machine.send(
            CoordinateFilterSheetBrandAction.Clear
        )
    }

    override fun onApplyClicked() {
        // Apply emits only while the state is Stable. In any other state the tap is ignored and
        // nothing is sent.
        val currentState = state.value

        if (
            currentState
            is CoordinateFilterSheetBrandState.Stable
        ) {
            // Example: brands A (selected, code "a"), B (selected, no code) and C (unselected)
            // yield {"a"}. B is dropped by mapNotNull, and the set merges duplicate codes.
            val brandCodes =
                currentState.brands
                    .filter { it.isSelected }
                    .mapNotNull { it.brandCode }
                    .toSet()

            onEmit(
                CoordinateFilterSheetBrandSelectionComponentEvent
                    .ApplyFilter(brandCodes)
            )
        }
    }
}
