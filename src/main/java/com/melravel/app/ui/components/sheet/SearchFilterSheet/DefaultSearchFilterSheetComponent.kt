/*
 * Hosts the search filter sheet. It runs a RefineSearchSheetStateMachine on its own IO scope and
 * exposes the machine's state and event flows to the UI. A navigation stack and a modal slot are
 * driven by stackNavigation and modalNavigation, and DefaultStackSubComponent and
 * DefaultModalSubComponent create their children. The stack child shares the machine, the scope
 * and a product-group flag with this class. Closing the sheet reports the current filters and that
 * flag before emitting Close.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.router.stack.push
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchFilters
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetEvent
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetState
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultSearchFilterSheetComponent(
    context: ComponentContext,
    private val initialFilters: RefineSearchFilters = RefineSearchFilters(),
    internal val onEmit: (SearchFilterSheetComponentEvent) -> Unit,
) : SearchFilterSheetComponent.Base(), ComponentContext by context {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and the
     * lifecycle-bound coroutineScope ties the scope to this component's lifetime.
     */
    private val scope: CoroutineScope =
        coroutineScope(Dispatchers.IO + SupervisorJob())

    private val machine = RefineSearchSheetStateMachine(
        scope,
        initialFilters
    )

    override val state: StateFlow<RefineSearchSheetState> = machine.stateFlow
    override val event: Flow<RefineSearchSheetEvent> = machine.eventFlow

    /**
     * Only the stack child sets this flag, through markProductGroupContextCleared, and nothing
     * here resets it. It is read when the sheet closes.
     */
    private var shouldClearProductGroupContext = false

    /**
     * The flag is passed as a getter lambda, so the child reads later writes instead of the value
     * at construction. This property must come before stack, because the bound reference
     * stackChild::factory is taken when stack is initialized.
     */
    private val stackChild = DefaultStackSubComponent(
        onClose = { onEmit(SearchFilterSheetComponentEvent.System.Close) },
        onPop = stackNavigation::pop,
        onPush = stackNavigation::push,
        machine = machine,
        scope = scope,
        onEmit = onEmit,
        markProductGroupContextCleared = { shouldClearProductGroupContext = true },
        shouldClearProductGroupContext = { shouldClearProductGroupContext },
    )


    override val stack: Value<ChildStack<TcGuardConfig.Stack, SearchFilterSheetChild.Stack>> = childStack(
        source = stackNavigation,
        serializer = null,
        initialConfiguration = SearchFilterSheetConfig.Stack.Top(),
        handleBackButton = true,
        childFactory = stackChild::factory
    )

    /**
     * This property is declared before modalSlot for the same reason: modalChild::factory is bound
     * when modalSlot is initialized.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(SearchFilterSheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss
    )

    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, SearchFilterSheetChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory
    )

    override fun onRetryClicked() {
    }

    override fun onCloseClicked() {
        // UpdateSelection goes out before Close, so the receiver has the filters before the sheet
        // closes. If the machine is not Stable at that moment, initialFilters are sent unchanged.
        onEmit(
            SearchFilterSheetComponentEvent.Action.UpdateSelection(
                filters = currentFilters(),
                clearProductGroupContext = shouldClearProductGroupContext
            )
        )
        onEmit(SearchFilterSheetComponentEvent.System.Close)
    }

    override fun onSelected(shop: MsShop.ExSelect) {
    }

    override fun onErrorClicked(exception: AppException) {
        // Opens an Error modal carrying the exception from within the component's scope, so this
        // method returns before the push runs.
        scope.launch { push(SearchFilterSheetConfig.Modal.Error(exception)) }
    }

    // Filters of the stable state, or the initial ones while not stable
    private fun currentFilters(): RefineSearchFilters =
        (machine.stateFlow.value as? RefineSearchSheetState.Stable)
            ?.filters
            ?: initialFilters

}
