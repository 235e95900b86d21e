/*
 * Declares the serializable navigation configs for the notifications area: two pages and one error
 * modal, sealed under a single guard config so that a when over them can be exhaustive.
 */
package com.melravel.app.ui.components.screen.notifications

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.page.TcPageConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface NotificationsConfig : TcGuardConfig {
    @Serializable
    sealed interface Page : TcPageConfig, NotificationsConfig {
        @Serializable
        data class ForYou(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Page

        @Serializable
        data class Message(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Page
    }

    @Serializable
    sealed interface Modal : TcGuardConfig.Modal, NotificationsConfig {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies the title, message and type from the exception and leaves uniqueKey to its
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
