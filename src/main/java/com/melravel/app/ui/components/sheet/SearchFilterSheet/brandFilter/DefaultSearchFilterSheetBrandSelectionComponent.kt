/*
 * Connects the brand-selection step of the search filter sheet to a brand filter state machine and
 * reports results to the parent through the onEmit callback. The machine runs in a coroutine scope
 * on the IO dispatcher that is tied to the component's lifecycle. Its state and event flows are
 * exposed unchanged for the UI to collect. Retry and type selection are sent to the machine
 * asynchronously, while back and apply call onEmit directly on the caller's thread.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.brandFilter

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.modules.growthVerse.search.uiObject.selectedBrandIds
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandSearchSelection
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterAction
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterEvent
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterState
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public class DefaultSearchFilterSheetBrandSelectionComponent(
    context: ComponentContext,
    override val initialSelectedBrands: List<SelectedBrand>,
    override val initialTypeId: String?,
    private val onEmit: (SearchFilterSheetBrandSelectionComponentEvent) -> Unit,
) : SearchFilterSheetBrandSelectionComponent.Base(), ComponentContext by context {
    // Cancelled together with the component's lifecycle
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Built on the component's own scope, so the coroutines it starts there share that lifecycle.
     */
    private val machine: BrandFilterStateMachine = BrandFilterStateMachine(scope)

    override val state: StateFlow<BrandFilterState> = machine.stateFlow

    override val event: Flow<BrandFilterEvent> = machine.eventFlow

    override fun onBackClicked() {
        onEmit.invoke(SearchFilterSheetBrandSelectionComponentEvent.Navigation.Back)
    }

    override fun onApply(selectedBrands: List<SelectedBrand>, selectedTypeId: String) {
        // Runs synchronously, not on scope: the machine turns the chosen type id and the selected
        // brands' ids into a search kind and beauty brand codes, which are emitted together with
        // the raw selection.
        val brandSelection: MsBrandSearchSelection =
            machine.resolveBrandSearchSelection(selectedTypeId, selectedBrands.selectedBrandIds())
        onEmit.invoke(
            SearchFilterSheetBrandSelectionComponentEvent.ApplyFilter(
                selectedBrands,
                selectedTypeId,
                brandSelection.brandSearchKind,
                brandSelection.beautyBrandCodes,
            )
        )
    }

    override fun onRetryClicked() {
        // Because the scope uses a SupervisorJob, one failed dispatch does not cancel the scope or
        // later dispatches.
        scope.launch {
            machine.dispatch(BrandFilterAction.Retry)
        }
    }

    override fun onTypeSelected(typeId: String) {
        scope.launch {
            machine.dispatch(BrandFilterAction.SelectType(typeId))
        }
    }
}
