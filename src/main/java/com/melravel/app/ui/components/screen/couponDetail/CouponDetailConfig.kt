/*
 * Defines the modal dialogs the coupon detail screen can open, as serializable config objects that
 * the guard-aware navigation layer can carry. Each is a Modal under CouponDetailConfig, and the
 * coupon-use steps are grouped under CouponUse. Each instance gets a newly generated uniqueKey
 * unless one is passed in.
 */
package com.melravel.app.ui.components.screen.couponDetail

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface CouponDetailConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : CouponDetailConfig, TcGuardConfig.Modal {

        @Serializable
        sealed interface CouponUse : Modal {
            /**
             * uniqueKey is part of data-class equality, so two Confirm values with the same
             * userCode are unequal unless their keys match.
             */
            @Serializable
            data class Confirm(
                internal val userCode: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : CouponUse

            @Serializable
            data class Copied(
                internal val code: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : CouponUse

            /**
             * Holds nothing but its key, so instances differ only by uniqueKey.
             */
            @Serializable
            data class Used(
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : CouponUse
        }

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception, and uniqueKey takes its generated
             * default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }

        /**
         * Same fields as CouponUnavailableBeforeUseStart, so only the type tells the two cases
         * apart.
         */
        @Serializable
        data class CouponExpired(
            internal val title: String,
            internal val message : String?,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        @Serializable
        data class CouponUnavailableBeforeUseStart(
            internal val title: String,
            internal val message : String?,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }
}
