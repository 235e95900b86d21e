/*
 * Wires the brand sheet to a state machine that is seeded with the already selected brand codes
 * and runs on a lifecycle-bound scope. The machine's state and event flows are exposed directly to
 * the UI. Close, Clear and Search clicks are only forwarded to the parent through onEmit, while
 * Retry is sent to the machine. An error opens an Error modal in a child slot. The modal's Close
 * event comes back as dismiss on modalNavigation, and its SignOut event is emitted to the parent
 * as SignOut.
 */
package com.melravel.app.ui.components.sheet.brandSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.stateMachine.feature.brand.brandsSheet.BrandsSheetAction
import com.melravel.app.stateMachine.feature.brand.brandsSheet.BrandsSheetStateMachine
import com.melravel.libs.core.exception.AppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class DefaultShopBrandSheetComponent(
    context: ComponentContext,
    selectedCodes: Set<String>,
    internal val onEmit: (event: ShopBrandSheetComponentEvent) -> Unit,
) : ShopBrandSheetComponent.Base(), ComponentContext by context {
    /**
     * The essenty scope is cancelled when this component's lifecycle is destroyed, and
     * SupervisorJob keeps one failed launch from cancelling the other coroutines on the scope.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    // 상태 관리
    private val machine = BrandsSheetStateMachine(scope, initialCodes = selectedCodes)

    override val state = machine.stateFlow
    override val event = machine.eventFlow

    // 모달 슬롯
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { onEmit(ShopBrandSheetComponentEvent.System.SignOut) },
        onClose = modalNavigation::dismiss,
    )
    /**
     * With a null serializer the slot's config is not saved, so an open modal is not restored
     * after recreation; with handleBackButton, a back press dismisses the modal first.
     */
    override val modalSlot = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory
    )

    override fun onCloseClicked() {
        onEmit(ShopBrandSheetComponentEvent.System.Close)
    }

    override fun onClearClicked() {
        onEmit(ShopBrandSheetComponentEvent.Clear)
    }

    override fun onSearchClicked(brands: List<MsBrand.ExSelect>) {
        onEmit(ShopBrandSheetComponentEvent.Search(brands = brands))
    }

    override fun onRetryClicked() {
        machine.send(BrandsSheetAction.Retry)
    }

    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            // The title, message and type that DefaultModalSubComponent reads later all come from
            // the config built from this exception.
            val config = ShopBrandSheetConfig.Modal.Error(exception)
            push(config)
        }
    }
}
