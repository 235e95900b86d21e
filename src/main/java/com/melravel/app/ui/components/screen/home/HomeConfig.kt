/*
 * Describes the home screen's destinations as a serializable sealed tree of guard configs, split
 * into sheet and modal branches. The sign-in sheet's guard returns itself for non-members and null
 * for members. The error modal carries a title, an optional message and an action type.
 */
package com.melravel.app.ui.components.screen.home

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeConfig : TcGuardConfig {

    // ───── ModalSheet ───── //
    @Serializable
    sealed interface Sheet : HomeConfig, TcGuardConfig.Sheet {
        // MARK: - SignIn Sheet
        @Serializable
        data class SignIn(
            internal val redirectDeepLink: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet {
            // Only non-members are sent to the sign-in sheet; members pass through.
            override suspend fun guard(deepLink: String): TcGuardConfig? =
                if (AuthorizationGuard.checkMember()) null else this
        }
    }

    // ───── ModalDialog ───── //
    @Serializable
    sealed interface Modal : HomeConfig, TcGuardConfig.Modal {
        /**
         * Each instance gets a fresh uniqueKey, so two errors with identical text still compare
         * unequal as data class values.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception, leaving uniqueKey at its
             * generated default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
