/*
 * Holds two composable lambdas for the coupon detail screen. The first renders whichever modal
 * child the navigation has created, and the second draws the shared background. The modal lambda
 * reads the child's instance and hands only its component to the matching content composable.
 */
package com.melravel.app.ui.components.screen.couponDetail

import androidx.compose.runtime.Composable
import com.arkivanov.decompose.Child
import com.melravel.app.ui.common.background.MsCommonBackground
import com.melravel.app.ui.components.modal.couponCopied.CouponCopiedContent
import com.melravel.app.ui.components.modal.couponExpired.CouponExpiredContent
import com.melravel.app.ui.components.modal.couponUnavailableBeforeUseStart.CouponUnavailableBeforeUseStartContent
import com.melravel.app.ui.components.modal.couponUseConfirm.CouponUseConfirmContent
import com.melravel.app.ui.components.modal.couponUsed.CouponUsedContent
import com.melravel.app.ui.components.modal.error.ErrorContent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

/**
 * The when lists every subtype of the sealed Modal hierarchy, including the three CouponUse cases,
 * so no else branch is needed.
 */
internal val modalContent: @Composable (Child.Created<TcGuardConfig.Modal, CouponDetailChild.Modal>) -> Unit = { child ->
    when (val modal = child.instance) {
        is CouponDetailChild.Modal.CouponExpired -> CouponExpiredContent(modal.component)
        is CouponDetailChild.Modal.CouponUnavailableBeforeUseStart -> CouponUnavailableBeforeUseStartContent(
            modal.component
        )

        is CouponDetailChild.Modal.CouponUse.Confirm -> CouponUseConfirmContent(modal.component)
        is CouponDetailChild.Modal.CouponUse.Used -> CouponUsedContent(modal.component)
        is CouponDetailChild.Modal.CouponUse.Copied -> CouponCopiedContent(modal.component)
        is CouponDetailChild.Modal.Error -> ErrorContent(modal.component)
    }
}

/**
 * Takes no parameters and only draws MsCommonBackground.
 */
internal val backgroundContent: @Composable () -> Unit = {
    MsCommonBackground()
}
