/*
 * Joins the category selection sheet to a CategoryFilterStateMachine and to its parent. The
 * machine runs on a scope tied to this component's lifecycle. Its state and event flows are passed
 * through unchanged, and retry clicks go to it as an action. Back and apply clicks skip the
 * machine and go straight to the parent through onEmit.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet.categoryFilter

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterAction
import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterEvent
import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterState
import com.melravel.app.stateMachine.feature.categoryFilter.CategoryFilterStateMachine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DefaultSearchFilterSheetCategorySelectionComponent(
    context: ComponentContext,
    override val initialTypeId: String?,
    override val initialCategoryId: String?,
    override val initialParentCategoryId: String?,
    private val onEmit: (SearchFilterSheetCategorySelectionComponentEvent) -> Unit
) : SearchFilterSheetCategorySelectionComponent.Base(), ComponentContext by context {


    /**
     * The IO dispatcher plus SupervisorJob keeps one failed child coroutine from cancelling the
     * others, and the essenty coroutineScope cancels the scope when the lifecycle is destroyed.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    private val machine = CategoryFilterStateMachine(
        scope = scope,
    )


    override val state: StateFlow<CategoryFilterState> = machine.stateFlow
    override val event: Flow<CategoryFilterEvent> = machine.eventFlow


    override fun onBackClicked() {
        onEmit(SearchFilterSheetCategorySelectionComponentEvent.Navigation.Back)
    }

    /**
     * Sends the caller's selection on as it is, with no check against the machine's current state.
     */
    override fun onApply(
        selectedTypeId: String,
        parentCategoryId: String?,
        subCategoryId: String?,
        selectedCategoryDisplayText: String
    ) {

        onEmit(
            SearchFilterSheetCategorySelectionComponentEvent.ApplyFilter(
                selectedTypeId,
                parentCategoryId,
                subCategoryId,
                selectedCategoryDisplayText
            )
        )
    }


    override fun onRetryClicked() {
        machine.send(CategoryFilterAction.Retry)
    }
}
