/*
 * Drives the review refine-search sheet for one product. A state machine built from productId and
 * the initial filter condition supplies the state and event flows shown by the UI. User actions
 * are turned into ReviewRefineSearchSheetComponentEvent values and passed to onEmit for the parent
 * to handle. Errors open an Error modal in a child slot driven by modalNavigation; closing it
 * dismisses the slot, while sign-out is forwarded as a SignOut event. Delegating to the given
 * ComponentContext gives the component its lifecycle and back handling.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.revico.parameter.ReviewFilterCondition
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetEvent
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetState
import com.melravel.app.stateMachine.feature.product.reviewRefineSearchSheet.ReviewRefineSearchSheetStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DefaultReviewRefineSearchSheetComponent(
    context: ComponentContext,
    internal val onEmit: (ReviewRefineSearchSheetComponentEvent) -> Unit,
    private val productId: String,
    private val initialCondition: ReviewFilterCondition = ReviewFilterCondition(),
) : ReviewRefineSearchSheetComponent.Base(),
    ComponentContext by context {
    override val state: StateFlow<ReviewRefineSearchSheetState>
    override val event: Flow<ReviewRefineSearchSheetEvent>
    /**
     * The scope is tied to this component's lifecycle and cancelled when it is destroyed.
     * SupervisorJob keeps one failed coroutine from cancelling the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    private val machine =
        ReviewRefineSearchSheetStateMachine(
            scope = scope,
            productId = productId,
            initialCondition = initialCondition,
        )

    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(ReviewRefineSearchSheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss,
    )
    /**
     * With a null serializer, the open modal is not saved for state restoration. handleBackButton
     * lets a back press dismiss the modal before it reaches the sheet.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, ReviewRefineSearchSheetChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    /**
     * The flows are assigned here rather than at their declarations because machine is initialised
     * after them; reading it earlier would find it still null.
     */
    init {
        state = machine.stateFlow
        event = machine.eventFlow
    }

    override fun onCloseClicked() {
        onEmit(ReviewRefineSearchSheetComponentEvent.System.Close)
    }

    override fun onSearchClicked(condition: ReviewFilterCondition) {
        // The chosen condition goes only to the parent and is not fed back into the state machine.
        onEmit(ReviewRefineSearchSheetComponentEvent.Action.ApplyFilter(condition))
    }

    override fun onSelected(shop: MsShop.ExSelect) {
    }

    override fun onRetryClicked() {
    }

    /**
     * The exception travels inside the Error config, and DefaultModalSubComponent turns that
     * config into the modal child.
     */
    override fun onErrorClicked(exception: AppException) {
        // Pushing inside the lifecycle scope means no modal is opened once the component has been
        // destroyed.
        scope.launch {
            push(ReviewRefineSearchSheetConfig.Modal.Error(exception))
        }
    }
}
