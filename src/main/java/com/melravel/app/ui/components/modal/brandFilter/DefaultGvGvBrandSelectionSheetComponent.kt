/*
 * Runs the brand selection sheet on a BrandFilterStateMachine and exposes the machine's state and
 * event flows for the UI to observe. Retry and type selection go to the machine as actions, while
 * dismissal and apply leave the component through onEmit to its parent. On apply, the machine
 * turns the chosen type and brand ids into a search kind and beauty brand codes, and these travel
 * together with the raw selection in one ApplyFilter event.
 */
package com.melravel.app.ui.components.modal.brandFilter

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.modules.growthVerse.search.uiObject.selectedBrandIds
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterAction
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterEvent
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterState
import com.melravel.app.stateMachine.feature.search.brandFilter.BrandFilterStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DefaultGvGvBrandSelectionSheetComponent(
    context: ComponentContext,
    override val initialSelectedBrands: List<SelectedBrand>,
    override val initialTypeId: String?,
    private val onEmit: (GvBrandSelectionSheetComponentEvent) -> Unit
) : GvBrandSelectionSheetComponent.Base(), ComponentContext by context {

    // Scope bound to this component's lifecycle
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Coroutines started in this scope run on Dispatchers.IO, and SupervisorJob stops one failing
     * child from cancelling the others.
     */
    private val machine = BrandFilterStateMachine(scope)

    override val state: StateFlow<BrandFilterState> = machine.stateFlow
    override val event: Flow<BrandFilterEvent> = machine.eventFlow

    override fun onDismiss() = onEmit(GvBrandSelectionSheetComponentEvent.Navigation.Dismiss)

    /**
     * This emits the same Dismiss event as onDismiss, so the parent cannot tell the close button
     * from other dismissals.
     */
    override fun onCloseClicked() = onEmit(GvBrandSelectionSheetComponentEvent.Navigation.Dismiss)

    override fun onApply(selectedBrands: List<SelectedBrand>, selectedTypeId: String) {
        // The search selection is resolved synchronously before emitting, using only the ids of
        // the chosen brands.
        val selection = machine.resolveBrandSearchSelection(
            selectedTypeId,
            selectedBrands.selectedBrandIds()
        )
        // The event carries both the raw selection and the resolved values, so the parent does not
        // need to query the machine.
        onEmit(
            GvBrandSelectionSheetComponentEvent.ApplyFilter(
                selectedBrands = selectedBrands,
                selectedTypeId = selectedTypeId,
                brandSearchKind = selection.brandSearchKind,
                beautyBrandCodes = selection.beautyBrandCodes
            )
        )
    }

    override fun onRetryClicked() {
        machine.send(BrandFilterAction.Retry)
    }

    override fun onTypeSelected(typeId: String) {
        machine.send(BrandFilterAction.SelectType(typeId))
    }
}
