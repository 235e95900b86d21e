/*
 * Hosts a brand-selection sheet. A state machine owns the brand list and which brands are
 * selected. The component forwards user taps to the machine as actions and reports close, search
 * and sign-out results to its owner through onEmit. Tapping an error opens an error modal in one
 * child slot built by DefaultModalSubComponent: closing it dismisses the slot, and signing out
 * goes to onEmit.
 */
package com.melravel.app.ui.components.sheet.coordinateBrandSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand.CoordinateSearchBrandAction
import com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand.CoordinateSearchBrandEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand.CoordinateSearchBrandState
import com.melravel.app.stateMachine.feature.coordinate.coordinateSearchBrand.CoordinateSearchBrandStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

public class DefaultCoordinateBrandSheetComponent(
    context: ComponentContext,
    selectedCodes: Set<String?>,
    internal val onEmit: (CoordinateBrandSheetComponentEvent) -> Unit,
) : CoordinateBrandSheetComponent.Base(), ComponentContext by context {
    /**
     * Tied to this component's lifecycle, so the machine's work stops when the component is
     * destroyed. SupervisorJob keeps one failing coroutine from cancelling the others.
     */
    private val scope: CoroutineScope =
        coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Starts from the codes passed in, so brands that were already chosen show as selected when
     * the sheet opens.
     */
    private val machine = CoordinateSearchBrandStateMachine(
        scope = scope,
        initialBrandCodes = selectedCodes,
    )

    override val state: StateFlow<CoordinateSearchBrandState> = machine.stateFlow

    override val event: Flow<CoordinateSearchBrandEvent> = machine.eventFlow

    /**
     * Must be initialised before modalSlot, because modalChild::factory is bound when modalSlot is
     * built.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(CoordinateBrandSheetComponentEvent.System.SignOut) },
        onClose = { modalNavigation.dismiss() },
    )

    /**
     * A null serializer means an open modal is not saved for state restoration, and
     * handleBackButton lets back press dismiss it.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, CoordinateBrandSheetChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    override fun onCloseClicked() {
        onEmit(CoordinateBrandSheetComponentEvent.System.Close)
    }

    override fun onClearClicked() {
        machine.send(CoordinateSearchBrandAction.Clear)
    }

    override fun onSearchClicked() {
        // Until the machine reaches Stable, a tap does nothing. Example: if brand A is selected
        // and brand B is not, this emits Search([A]).
        val state = state.value as? CoordinateSearchBrandState.Stable ?: return
        val selectedBrands = state.brands.filter { it.isSelected }
        onEmit(CoordinateBrandSheetComponentEvent.Search(selectedBrands))
    }

    override fun onBrandSelected(brand: MsCoordinateSearchCategory.Brand.ExSelect) {
        machine.send(CoordinateSearchBrandAction.Select(brand))
    }

    /**
     * Unlike onSearchClicked, this emits the given list as it is, without checking state or
     * selection.
     */
    override fun onBrandSearch(brands: List<MsCoordinateSearchCategory.Brand.ExSelect>) {
        onEmit(CoordinateBrandSheetComponentEvent.Search(brands))
    }

    override fun onRetryClicked() {
        machine.send(CoordinateSearchBrandAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {
        // push runs inside a coroutine on scope, so this method returns before the modal is
        // pushed.
        scope.launch {
            push(
                CoordinateBrandSheetConfig.Modal.Error(exception),
            )
        }
    }
}
