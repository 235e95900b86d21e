/*
 * Drives the shop categories sheet. A state machine started with the caller's selected codes
 * supplies state and one-off events. User actions either go to the machine (retry) or out through
 * onEmit (close, clear, apply, sign-out). Errors open as a modal in a slot driven by
 * modalNavigation, and DefaultModalSubComponent builds that modal. Closing the modal dismisses the
 * slot.
 */
package com.melravel.app.ui.components.sheet.shopCategoriesSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.shop.uiObject.MsShopCategory
import com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet.ShopCategoriesSheetAction
import com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet.ShopCategoriesSheetEvent
import com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet.ShopCategoriesSheetState
import com.melravel.app.stateMachine.feature.shop.shopCategoriesSheet.ShopCategoriesSheetStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultShopCategoriesSheetComponent(
    context: ComponentContext,
    selectedCodes: List<String>,
    internal val onEmit: (ShopCategoriesSheetComponentEvent) -> Unit,
) : ShopCategoriesSheetComponent.Base(),
    ComponentContext by context {
    /**
     * The scope is tied to the component's lifecycle. SupervisorJob stops one failed coroutine
     * from cancelling the others.
     */
    private val scope =
        coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Runs on scope and gets selectedCodes as its starting codes.
     */
    private val machine =
        ShopCategoriesSheetStateMachine(
            scope = scope,
            initialCodes = selectedCodes
        )

    override val state: StateFlow<ShopCategoriesSheetState> =
        machine.stateFlow

    override val event: Flow<ShopCategoriesSheetEvent> =
        machine.eventFlow

    /**
     * Close from the error modal dismisses the slot, while sign-out is passed up as a component
     * event.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(ShopCategoriesSheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss
    )

    /**
     * With serializer = null, the open modal's config is not saved for state restoration.
     * handleBackButton lets the back button dismiss an open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, ShopCategoriesSheetChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )

    override fun onCloseClicked() {
        onEmit(ShopCategoriesSheetComponentEvent.System.Close)
    }

    override fun onClearClicked() {
        onEmit(ShopCategoriesSheetComponentEvent.Clear)
    }

    /**
     * The list comes from the UI and is forwarded unchanged; it is not read from the machine's
     * state.
     */
    override fun onApplyClicked(selectedShopCategories: List<MsShopCategory>) {
        onEmit(
            ShopCategoriesSheetComponentEvent.Apply(
                shopCategories = selectedShopCategories
            )
        )
    }

    /**
     * Retry is the only action this component sends to the machine.
     */
    override fun onRetryClicked() {
        machine.send(ShopCategoriesSheetAction.Retry)
    }

    override fun onErrorClicked(
        exception: AppException
    ) {
        // push runs inside scope, so it is skipped or cancelled if the component's lifecycle has
        // ended.
        scope.launch {
            push(
                ShopCategoriesSheetConfig.Modal.Error(
                    exception = exception
                )
            )
        }
    }
}
