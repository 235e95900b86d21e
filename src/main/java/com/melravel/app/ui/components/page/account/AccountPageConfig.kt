/*
 * Models the account page's navigation targets as a sealed, serializable hierarchy: a guide menu
 * plus login, sign-out and error modals. Each leaf data class takes its uniqueKey from a
 * TcConfig.generateUniqueKey() call unless one is passed, and that key is part of data-class
 * equality.
 */
package com.melravel.app.ui.components.page.account

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountPageConfig : TcGuardConfig {

    @Serializable
    sealed interface Menu : AccountPageConfig, TcGuardConfig.Modal {
        @Serializable
        data class Guide(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Menu
    }

    @Serializable
    sealed interface Modal : AccountPageConfig, TcGuardConfig.Modal {

        /**
         * openStampAfterLogin defaults to false, and its property is visible only inside this
         * module.
         */
        @Serializable
        data class RequireLogin(internal val openStampAfterLogin: Boolean = false, override val uniqueKey: String = TcConfig.generateUniqueKey()) : Modal

        @Serializable
        sealed interface SignOut : Modal {
            @Serializable
            data class Confirm(override val uniqueKey: String = TcConfig.generateUniqueKey()) : SignOut

            @Serializable
            data class Alert(override val uniqueKey: String = TcConfig.generateUniqueKey()) : SignOut
        }

        @Serializable
        sealed interface Error : Modal {

            val title: String
            val message: String?
            val type: TcErrorActionType

            @Serializable
            data class Default(
                override val title: String,
                override val message: String?,
                override val type: TcErrorActionType,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Error {
                /**
                 * Builds the error modal from an AppException by copying its title, message and
                 * type, leaving uniqueKey to its default.
                 */
                constructor(exception: AppException) : this(
                    title = exception.title,
                    message = exception.message,
                    type = exception.type
                )
            }
        }
    }
}
