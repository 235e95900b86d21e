/*
 * Declares the configs the informations screen can open as guarded modals, here an error modal
 * built from a title, an optional message and an error action type.
 */
package com.melravel.app.ui.components.screen.informations

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface InformationsConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : InformationsConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception; uniqueKey keeps its default, so
             * each call generates a fresh key.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
