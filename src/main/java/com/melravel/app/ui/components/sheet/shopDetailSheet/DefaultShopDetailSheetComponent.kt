/*
 * Backs the shop detail sheet. A state machine keyed by the selected shop code holds the sheet's
 * state and one-off events, and user actions are sent to it. Actions that leave the sheet go out
 * through onEmit. Errors open a modal slot whose children come from DefaultModalSubComponent. The
 * modal's close dismisses the slot locally, while its sign-out is re-emitted upward.
 */
package com.melravel.app.ui.components.sheet.shopDetailSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetAction
import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetEvent
import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetState
import com.melravel.app.stateMachine.feature.shop.shopDetailSheet.ShopDetailSheetStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultShopDetailSheetComponent(
    context: ComponentContext,
    selectedShopCode: String,
    internal val onEmit: (ShopDetailSheetComponentEvent) -> Unit,
) : ShopDetailSheetComponent.Base(),
    ComponentContext by context
{
    // The scope is tied to the component's lifecycle, so machine work is cancelled when the
    // component is destroyed. SupervisorJob keeps one failed child coroutine from cancelling the
    // others.
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())
    // Property initializers run in order, so this must come after scope, which it uses, and above
    // state and event, which read it.
    private val machine = ShopDetailSheetStateMachine(scope, selectedShopCode)

    override val state: StateFlow<ShopDetailSheetState> = machine.stateFlow
    override val event: Flow<ShopDetailSheetEvent> = machine.eventFlow

    // Close only dismisses the slot, while SignOut leaves the sheet through onEmit.
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(ShopDetailSheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss
    )

    // With serializer set to null the open modal is not saved, so it is not restored after
    // recreation. The back button dismisses it before anything else handles back.
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, ShopDetailSheetChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory,
    )

    override fun onCloseClicked() {
        onEmit(ShopDetailSheetComponentEvent.System.Close)
    }

    override fun onSelected(shop: MsShop.ExSelect) {

    }

    override fun onToggleFavoriteState(shop: MsShop) {
        machine.send(ShopDetailSheetAction.ToggleFavoriteState(shop.code))
    }

    override fun onLinkOpenWebView(url: String) {
        onEmit(ShopDetailSheetComponentEvent.System.Link(TcLinkType.WebView(url)))
    }

    override fun onRetryClicked() {
        machine.send(ShopDetailSheetAction.Retry)
    }

    // Builds an Error config from the exception and pushes it from a coroutine on scope rather
    // than directly.
    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            push(ShopDetailSheetConfig.Modal.Error(exception))
        }
    }
}
