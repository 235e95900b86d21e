/*
 * Serializable web-screen navigation configs, split into guarded sheets and modals. Each instance
 * gets a generated unique key by default, and the sign-in sheet's guard decides from the member
 * check whether it is returned.
 */
package com.melravel.app.ui.components.screen.web

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface WebConfig : TcGuardConfig {

    @Serializable
    sealed interface Sheet : WebConfig, TcGuardConfig.Sheet {

        @Serializable
        data class SignIn(
            internal val redirectDeepLink: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Sheet {

            /**
             * The deepLink argument is not read; the result depends only on the member check.
             */
            override suspend fun guard(deepLink: String): TcGuardConfig? {
                // 로그인이 되어 있으면 회원 전용 컨텐츠 접근
                return if (AuthorizationGuard.checkMember()) {
                    null
                } else {
                    this
                }
            }
        }
    }

    @Serializable
    sealed interface Modal : WebConfig, TcGuardConfig.Modal {

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {

            /**
             * Copies title, message and type from the exception, while uniqueKey still takes a
             * newly generated default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
