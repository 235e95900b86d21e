/*
 * Defines the serializable navigation configs for the web search screen: an error modal built from
 * an AppException, and a sign-in sheet holding an optional deep link. Both default their uniqueKey
 * to TcConfig.generateUniqueKey(), and the sheet overrides guard to decide whether it appears.
 */
package com.melravel.app.ui.components.screen.searchWeb

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchWebConfig : TcGuardConfig {
    @Serializable
    sealed interface Modal : SearchWebConfig, TcGuardConfig.Modal {
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception; uniqueKey is left to its default,
             * so callers never pass one.
             */
            constructor(exception: AppException) : this(exception.title, exception.message, exception.type)
        }
    }

    @Serializable
    sealed interface Sheet : SearchWebConfig, TcGuardConfig.Sheet {
        @Serializable
        data class SignIn(
            internal val redirectDeepLink: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Sheet {

            // Members pass through; everyone else is shown this sign-in sheet.
            override suspend fun guard(deepLink: String): TcGuardConfig? =
                if (AuthorizationGuard.checkMember()) null else this
        }
    }
}
