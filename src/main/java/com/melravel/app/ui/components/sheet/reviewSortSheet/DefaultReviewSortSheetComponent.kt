/*
 * Backs the review sort sheet by exposing a state machine's state and event flows and turning user
 * actions into events sent through onEmit. Close and sort choices go straight to the owner.
 * Showing an error pushes an error config into a modal slot whose children are built by
 * DefaultModalSubComponent, and closing that error dismisses the slot again.
 */
package com.melravel.app.ui.components.sheet.reviewSortSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.revico.constants.ReviCoConstants
import com.melravel.app.stateMachine.feature.product.reviewSortSheet.ReviewSortSheetEvent
import com.melravel.app.stateMachine.feature.product.reviewSortSheet.ReviewSortSheetState
import com.melravel.app.stateMachine.feature.product.reviewSortSheet.ReviewSortSheetStateMachine
import com.melravel.libs.core.exception.AppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultReviewSortSheetComponent(
    context: ComponentContext,
    override val selectedSort: ReviCoConstants.SortType,
    internal val onEmit: (ReviewSortSheetComponentEvent) -> Unit,
) : ReviewSortSheetComponent.Base(), ComponentContext by context {

    /**
     * The scope follows this component's lifecycle and runs on the IO dispatcher with a supervisor
     * job, so one failing coroutine does not cancel the others.
     */
    private val scope = coroutineScope(context = Dispatchers.IO + SupervisorJob())
    private val machine: ReviewSortSheetStateMachine = ReviewSortSheetStateMachine(scope = scope)

    override val state: StateFlow<ReviewSortSheetState> = machine.stateFlow
    override val event: Flow<ReviewSortSheetEvent> = machine.eventFlow

    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(ReviewSortSheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss,
    )

    override val modalSlot = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory,
    )

    override fun onCloseClicked() {
        onEmit(ReviewSortSheetComponentEvent.System.Close)
    }

    override fun onSortSelected(sortType: ReviCoConstants.SortType) {
        onEmit(ReviewSortSheetComponentEvent.Action.ApplySort(sortType = sortType))
    }

    override fun onErrorClicked(exception: AppException) {
        // Wraps the exception in an error config and pushes it from a coroutine in scope, so the
        // push runs on the IO dispatcher.
        scope.launch { push(config = ReviewSortSheetConfig.Modal.Error(exception = exception)) }
    }

    override fun onRetryClicked() = Unit
}
