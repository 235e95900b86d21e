/*
 * Holds the serializable navigation configs for the notification detail screen's guarded flow. The
 * only variant shown is an error modal carrying a title, an optional message and an action type.
 */
package com.melravel.app.ui.components.screen.notificationDetail

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface NotificationDetailConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : NotificationDetailConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception and leaves uniqueKey to its
             * default, so each call asks TcConfig.generateUniqueKey() for a new key.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }
}
