/*
 * Declares the serializable navigation configs for this sheet; the one modal config is Error,
 * holding an error's title, optional message and action type.
 */
package com.melravel.app.ui.components.sheet.shopCategoriesSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig

import kotlinx.serialization.Serializable

@Serializable
sealed interface ShopCategoriesSheetConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : ShopCategoriesSheetConfig, TcGuardConfig.Modal {
        /**
         * The uniqueKey default is generated per instance and counts in data-class equality, so
         * two errors with identical text stay distinct.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception and leaves uniqueKey at its
             * default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
