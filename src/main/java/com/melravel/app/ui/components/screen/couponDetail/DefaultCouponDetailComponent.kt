/*
 * Connects the coupon detail screen to a CouponDetailStateMachine and to a single modal slot. Each
 * UI callback does one of three things: it emits a CouponDetailComponentEvent to the parent
 * through onEmit, sends a CouponDetailAction to the machine, or pushes a modal config. Pushed
 * configs are turned into children by modalChild's factory. The machine's state and event flows
 * are exposed unchanged. The machine and all pushes share one lifecycle-bound scope.
 */
package com.melravel.app.ui.components.screen.couponDetail

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.exception.couponDetailExceptionFactory
import com.melravel.app.modules.melravel.exception.CouponExpiredAppException
import com.melravel.app.modules.melravel.exception.CouponUnavailableBeforeUseStartAppException
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailAction
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailEvent
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailState
import com.melravel.app.stateMachine.feature.coupon.couponDetail.CouponDetailStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultCouponDetailComponent(
    context: ComponentContext,
    code: String,
    distributionCode: String? = null,
    private val onEmit: (event: CouponDetailComponentEvent) -> Unit,
) : CouponDetailComponent.Base(), ComponentContext by context {

    /**
     * The scope comes from the component's lifecycle, so it is cancelled when the component is
     * destroyed. SupervisorJob keeps one failed launch from cancelling the machine or later
     * pushes.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * The machine runs in the component's scope, so its work stops with the component.
     */
    private val machine = CouponDetailStateMachine(scope = scope, initialCode = code, initialDistributionCode = distributionCode)

    override val state: StateFlow<CouponDetailState> = machine.stateFlow
    override val event: Flow<CouponDetailEvent> = machine.eventFlow

    /**
     * In onBack the modal is dismissed before Back is emitted, so the parent navigates with no
     * modal still open. onUse only sends Use to the machine and leaves the modal open.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = {
            onEmit(CouponDetailComponentEvent.System.SignOut)
        },
        onBack = { isReplace ->
            modalNavigation.dismiss()
            onEmit(CouponDetailComponentEvent.System.Back(isReplace))
        },
        onUse = {
            machine.send(CouponDetailAction.Use)
        },

        onClose = modalNavigation::dismiss,
    )

    /**
     * With serializer = null the modal config is not saved, so an open modal is not restored after
     * state restoration. handleBackButton = true lets a back press dismiss the open modal instead
     * of reaching onBackClicked.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, CouponDetailChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        childFactory = modalChild::factory,
        handleBackButton = true,
    )

    /**
     * A screen-level back always emits Back with isReplace false. Only the modal's onBack passes
     * its own flag.
     */
    override fun onBackClicked() {
        onEmit(CouponDetailComponentEvent.System.Back(false))
    }

    override fun onNotificationClicked() {
        onEmit(CouponDetailComponentEvent.Feature.Notifications)
    }

    override fun onCartClicked() {
        onEmit(CouponDetailComponentEvent.Feature.Cart)
    }

    override fun onSearchClicked() {
        onEmit(CouponDetailComponentEvent.Feature.Search)
    }

    override fun onChangeShippingAddress(barcode: String) {
        onEmit(CouponDetailComponentEvent.Feature.Web(barcode))
    }

    override fun onLinkClicked(type: TcLinkType) {
        onEmit(CouponDetailComponentEvent.System.Link(type))
    }

    override fun onRefreshClicked() {
        machine.send(CouponDetailAction.Refresh)
    }

    override fun onRetryClicked() {
        machine.send(CouponDetailAction.Retry)
    }

    /**
     * Using a coupon at a shop only sends a confirm request to the machine. The confirm modal
     * itself is opened by onCouponUseConfirm.
     */
    override fun onCouponUseAtShop() {
        machine.send(CouponDetailAction.RequestCouponUseConfirm)
    }

    override fun onCouponUseConfirm(userCode: String) {
        // The push is launched, not called directly, so the callback returns at once and the push
        // runs in the component scope.
        scope.launch { push(CouponDetailConfig.Modal.CouponUse.Confirm(userCode = userCode)) }
    }

    override fun onCouponCopiedClicked(code: String) {
        scope.launch { push(CouponDetailConfig.Modal.CouponUse.Copied(code)) }
    }

    override fun onCouponUsedClicked() {
        scope.launch { push(CouponDetailConfig.Modal.CouponUse.Used()) }
    }

    /**
     * Maps the error before choosing a modal. An expired coupon gets CouponExpired with its own
     * title and message, and a coupon not yet usable gets CouponUnavailableBeforeUseStart. Any
     * other exception is wrapped in the generic Error modal.
     */
    override fun onErrorClicked(exception: AppException) {
        val machineException = couponDetailExceptionFactory(exception)
        val modal: CouponDetailConfig.Modal = when (machineException) {
            is CouponExpiredAppException -> CouponDetailConfig.Modal.CouponExpired(
                title = machineException.title,
                message = machineException.message,
            )
            is CouponUnavailableBeforeUseStartAppException -> CouponDetailConfig.Modal.CouponUnavailableBeforeUseStart(
                title = machineException.title,
                message = machineException.message,
            )
            else -> CouponDetailConfig.Modal.Error(machineException)
        }

        scope.launch { push(modal) }
    }
}
