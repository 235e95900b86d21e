/*
 * Connects the category filter modal to its state machine and to its parent. The machine runs in a
 * coroutine scope bound to this component's lifecycle and supplies the state and one-off events
 * the UI collects. Retry is the only action sent back into the machine; every other user choice
 * bypasses it and goes straight to the parent through onEmit.
 */
package com.melravel.app.ui.components.modal.categoryFilter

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

class DefaultCategoryFilterComponent(
    context: ComponentContext,
    override val initialTypeId: String?,
    override val initialCategoryId: String?,
    override val initialParentCategoryId: String?,
    private val onEmit: (CategoryFilterComponentEvent) -> Unit
) : CategoryFilterComponent.Base, ComponentContext by context {

    /**
     * Cancelled along with the component's lifecycle; SupervisorJob stops one failed child job
     * from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    private val machine: CategoryFilterStateMachine = CategoryFilterStateMachine(scope)
    override val state: StateFlow<CategoryFilterState> = machine.stateFlow

    override val event: Flow<CategoryFilterEvent> = machine.eventFlow

    /**
     * Passes the selection through unchanged.
     */
    override fun onApplyFilter(
        typeId: String,
        parentCategoryId: String?,
        categoryId: String,
        selectedCategoryDisplayText: String,
    ) {
        onEmit(
            CategoryFilterComponentEvent.ApplyFilter(
                typeId, parentCategoryId, categoryId, selectedCategoryDisplayText
            )
        )
    }

    override fun onApplyTypeFilter(typeId: String, selectedCategoryDisplayText: String) {
        onEmit(
            CategoryFilterComponentEvent.ApplyTypeFilter(
                typeId, selectedCategoryDisplayText
            )
        )
    }

    override fun onCancel() {
        onEmit(CategoryFilterComponentEvent.Cancel)
    }

    /**
     * Sends the same Cancel as onCancel, so the parent cannot tell closing from cancelling.
     */
    override fun onCloseClicked() {
        onEmit(CategoryFilterComponentEvent.Cancel)
    }

    override fun onRetryClicked() {
        machine.send(CategoryFilterAction.Retry)
    }
}
