/*
 * Drives the product sort sheet. A state machine, seeded with the initial and available sort keys,
 * owns the state and the one-shot events, and this class exposes both unchanged. User callbacks
 * become either machine actions or events sent to the owner through onEmit. A modal slot sits on
 * top and shows an error modal when an error is clicked. Closing that modal dismisses the slot,
 * and signing out from it goes up as a SignOut event.
 */
package com.melravel.app.ui.components.sheet.productSortSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.app.stateMachine.feature.search.productSortSheet.ProductSortSheetAction
import com.melravel.app.stateMachine.feature.search.productSortSheet.ProductSortSheetEvent
import com.melravel.app.stateMachine.feature.search.productSortSheet.ProductSortSheetState
import com.melravel.app.stateMachine.feature.search.productSortSheet.ProductSortSheetStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 상품 정렬 시트의 상태와 모달을 관리한다.
 */
class DefaultProductSortSheetComponent(
    context: ComponentContext,
    initialSortKey: GvProductSortKey = GvProductSortKey.default,
    availableSortKeys: List<GvProductSortKey> = GvProductSortKey.entries,
    internal val onEmit: (ProductSortSheetComponentEvent) -> Unit,
) : ProductSortSheetComponent.Base(),
    ComponentContext by context {
    /**
     * The scope is tied to this component's lifecycle and is cancelled on destroy. SupervisorJob
     * keeps one failed child coroutine from cancelling the others.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())
    private val machine =
        ProductSortSheetStateMachine(
            scope = scope,
            initialSortKey = initialSortKey,
            availableSortKeys = availableSortKeys,
        )

    override val state: StateFlow<ProductSortSheetState> = machine.stateFlow

    override val event: Flow<ProductSortSheetEvent> = machine.eventFlow

    /**
     * Close only dismisses the modal and leaves the sheet open. Sign-out is passed on to the
     * owner.
     */
    private val modalChild =
        DefaultModalSubComponent(
            onSignOut = { onEmit(ProductSortSheetComponentEvent.System.SignOut) },
            onClose = modalNavigation::dismiss,
        )
    /**
     * With a null serializer, the slot's configuration is not saved and restored with state. With
     * handleBackButton, back dismisses an open modal first.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, ProductSortSheetChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory,
        )

    override fun onCloseClicked() {
        onEmit(ProductSortSheetComponentEvent.System.Close)
    }

    /**
     * The key goes to the machine and then straight to the owner, without waiting for the
     * machine's new state.
     */
    override fun onSortSelected(sortKey: GvProductSortKey) {
        machine.send(ProductSortSheetAction.Select(sortKey))
        onEmit(ProductSortSheetComponentEvent.Selected(sortKey))
    }

    /**
     * Retry is handled only by the machine, and nothing is emitted to the owner.
     */
    override fun onRetryClicked() {
        machine.send(ProductSortSheetAction.Retry)
    }

    /**
     * The push runs in a coroutine on the IO scope, so the modal opens after this call returns
     * rather than within it.
     */
    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(ProductSortSheetConfig.Modal.Error(exception))
        }
    }
}
