/*
 * Describes the serializable navigation configs for the contents detail screen, with a guarded
 * modal branch whose only shown case is an error dialog.
 */
package com.melravel.app.ui.components.screen.contentsDetail

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface ContentsDetailConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : ContentsDetailConfig, TcGuardConfig.Modal {

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Takes title, message and type from the exception; uniqueKey is left to its default,
             * so each construction calls TcConfig.generateUniqueKey() again.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
