/*
 * Defines the sealed set of child instances the coupon detail screen can show. All of them are
 * modals, and each wraps one component from its own modal package. Because the hierarchy is
 * sealed, modalContent can match every case without an else branch.
 */
package com.melravel.app.ui.components.screen.couponDetail

import com.melravel.app.ui.components.modal.couponCopied.CouponCopiedComponent
import com.melravel.app.ui.components.modal.couponExpired.CouponExpiredComponent
import com.melravel.app.ui.components.modal.couponUnavailableBeforeUseStart.CouponUnavailableBeforeUseStartComponent
import com.melravel.app.ui.components.modal.couponUseConfirm.CouponUseConfirmComponent
import com.melravel.app.ui.components.modal.couponUsed.CouponUsedComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.libs.ui.navigation.base.TcChild
import com.melravel.libs.ui.navigation.modal.TcModalChild

sealed interface CouponDetailChild : TcChild {

    /**
     * Each case overrides the component declared by a supertype with its own concrete component
     * type. As data classes, two cases are equal when their components are equal.
     */
    sealed interface Modal : CouponDetailChild, TcModalChild {

        data class Error(
            override val component: ErrorComponent,
        ) : Modal

        data class CouponExpired(
            override val component: CouponExpiredComponent,
        ) : Modal


        /**
         * The three coupon-use modals are nested here, so a check can match all of them as
         * CouponUse or each one alone.
         */
        sealed interface CouponUse : Modal {
            data class Confirm(
                override val component: CouponUseConfirmComponent,
            ) : CouponUse

            data class Used(
                override val component: CouponUsedComponent,
            ) : CouponUse

            data class Copied(
                override val component: CouponCopiedComponent,
            ) : CouponUse
        }

        data class CouponUnavailableBeforeUseStart(
            override val component: CouponUnavailableBeforeUseStartComponent,
        ) : Modal
    }
}
