/*
 * Defines the serializable menu configs: an Error modal and three sign-out modals, each with a
 * uniqueKey that defaults to TcConfig.generateUniqueKey().
 */
package com.melravel.app.ui.components.drawer.menu

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface MenuConfig: TcGuardConfig {
    @Serializable
    sealed interface Modal: MenuConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Modal {
            /**
             * Takes title, message and type from the exception and leaves uniqueKey at its
             * default, so a new key is generated for each Error built this way.
             */
            constructor(exception: AppException): this(exception.title, exception.message, exception.type)
        }

        @Serializable
        sealed interface SignOut: Modal {
            @Serializable
            data class Alert(override val uniqueKey: String = TcConfig.generateUniqueKey()): SignOut

            @Serializable
            data class Confirm(override val uniqueKey: String = TcConfig.generateUniqueKey()): SignOut

            @Serializable
            data class GuestConfirm(override val uniqueKey: String = TcConfig.generateUniqueKey()): SignOut
        }
    }

}
