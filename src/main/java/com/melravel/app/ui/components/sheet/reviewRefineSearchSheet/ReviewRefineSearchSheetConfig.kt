/*
 * Serializable navigation configs for the sheet. The only modal is Error, which holds the title,
 * message and action type needed to show an error.
 */
package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface ReviewRefineSearchSheetConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : ReviewRefineSearchSheetConfig, TcGuardConfig.Modal {

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies the title, message and type from the exception, and uniqueKey keeps its
             * generated default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
