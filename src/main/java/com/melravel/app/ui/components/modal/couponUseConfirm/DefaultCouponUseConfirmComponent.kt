/*
 * Forwards each dialog tap to the onEmit callback as exactly one System event and keeps no state,
 * so the owner that builds it decides what Close, Yes and No do.
 */
package com.melravel.app.ui.components.modal.couponUseConfirm

import com.arkivanov.decompose.ComponentContext

/**
 * Lifecycle and other ComponentContext members are delegated to the given context, which the owner
 * supplies.
 */
class DefaultCouponUseConfirmComponent(
    context: ComponentContext,
    override val userCode: String,
    private val onEmit: (CouponUseConfirmComponentEvent) -> Unit,
) :
    CouponUseConfirmComponent,
    ComponentContext by context {
    override fun onCloseClicked() {
        onEmit(CouponUseConfirmComponentEvent.System.Close)
    }

    override fun onYesClicked() {
        onEmit(CouponUseConfirmComponentEvent.System.Yes)
    }

    override fun onNoClicked() {
        onEmit(CouponUseConfirmComponentEvent.System.No)
    }
}
