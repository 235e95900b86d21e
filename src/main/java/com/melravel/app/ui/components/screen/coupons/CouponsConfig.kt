/*
 * Declares the serializable navigation configs for the coupons screen, which hold only an error
 * modal built from raw fields or from an AppException.
 */
package com.melravel.app.ui.components.screen.coupons

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface CouponsConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : CouponsConfig, TcGuardConfig.Modal {
        /**
         * uniqueKey takes part in data-class equality.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception, leaving uniqueKey at its
             * generated default.
             */
            constructor(exception: AppException) : this(exception.title, exception.message, exception.type)
        }
    }
}
