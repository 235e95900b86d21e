/*
 * Defines the serializable modal destinations for the sign-in screen. Each is a TcGuardConfig
 * whose uniqueKey defaults to a freshly generated key. SignInSuccess overrides guard and checks
 * membership through AuthorizationGuard before it is shown. Error can be built directly from an
 * AppException.
 */
package com.melravel.app.ui.components.screen.signIn

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SignInConfig : TcGuardConfig {

    @Serializable
    sealed interface Modal : SignInConfig, TcGuardConfig.Modal {
        @Serializable
        data class SignedOut(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal

        @Serializable
        data class SignInSuccess(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Returns this same config when AuthorizationGuard.checkMember() reports true,
             * otherwise null.
             */
            override suspend fun guard(deepLink: String): TcGuardConfig? {
                val result = AuthorizationGuard.checkMember()
                if(result) return this

                return null
            }
        }

        /**
         * The bridge constructor copies title, message and type from the exception, so message
         * stays nullable, and it leaves uniqueKey to its generated default.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {

            // 브릿지 함수
            constructor(exception: AppException):this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }

        @Serializable
        data class GuestWarningConfirm(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal
    }

}
