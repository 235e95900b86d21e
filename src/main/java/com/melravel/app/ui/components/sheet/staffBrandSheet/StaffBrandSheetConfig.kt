/*
 * Serializable navigation configs for the brand sheet, where the one modal is an Error holding a
 * title, an optional message and an action type.
 */
package com.melravel.app.ui.components.sheet.staffBrandSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface StaffBrandSheetConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : StaffBrandSheetConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception. uniqueKey keeps its generated
             * default, so two Errors built from equal exceptions still differ under data-class
             * equality.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
