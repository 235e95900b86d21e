/*
 * A serializable sealed config hierarchy for guarded navigation whose only concrete case is an
 * error modal, built either from explicit fields or directly from an AppException.
 */
package com.melravel.app.ui.components.sheet.brandSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface ShopBrandSheetConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : TcGuardConfig.Modal, ShopBrandSheetConfig {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception and leaves uniqueKey at its
             * default, so each call evaluates TcConfig.generateUniqueKey() again.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
