/*
 * Serializable navigation configs for the sort sheet; its only modal child is an error dialog
 * built from a title, an optional message and an action type.
 */
package com.melravel.app.ui.components.sheet.reviewSortSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface ReviewSortSheetConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal :
        ReviewSortSheetConfig,
        TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception, and uniqueKey keeps its default
             * from TcConfig.generateUniqueKey().
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
