/*
 * Declares the navigation destinations of the favorites area as one sealed, serializable hierarchy
 * under TcGuardConfig. It holds five tab-like pages, a web stack entry that carries a URL, an
 * error modal and a sign-in sheet. Every destination carries a uniqueKey, which defaults to
 * TcConfig.generateUniqueKey when none is passed. The sign-in sheet also acts as the guard,
 * deciding from the member check whether navigation goes on or is sent to it.
 */
package com.melravel.app.ui.components.screen.myFavorite

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.page.TcPageConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig

import kotlinx.serialization.Serializable

@Serializable
sealed interface MyFavoriteConfig : TcGuardConfig {

    @Serializable
    sealed interface Page : MyFavoriteConfig, TcPageConfig {

        /**
         * uniqueKey is a constructor property, so it takes part in data-class equality; two
         * instances compare equal only when their keys match.
         */
        @Serializable
        data class Item(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Page

        @Serializable
        data class Coordinate(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Page

        @Serializable
        data class Shop(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Page

        @Serializable
        data class Staff(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Page

        @Serializable
        data class Brand(override val uniqueKey: String = TcConfig.generateUniqueKey()) : Page
    }

    @Serializable
    sealed interface Stack : MyFavoriteConfig, TcGuardConfig.Stack {

        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            /**
             * Each Web entry must supply the address it shows; Default adds no other state.
             */
            val url: String

            @Serializable
            data class Default(
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web
        }
    }

    @Serializable
    sealed interface Modal : MyFavoriteConfig, TcGuardConfig.Modal {

        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal {
            /**
             * Copies title, message and type from the exception, while uniqueKey falls back to its
             * generated default.
             */
            constructor(exception: AppException) : this(
                title = exception.title,
                message = exception.message,
                type = exception.type
            )
        }
    }

    @Serializable
    sealed interface Sheet : MyFavoriteConfig, TcGuardConfig.Sheet {

        @Serializable
        data class SignIn(
            internal val redirectDeepLink: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Sheet {
            // Members pass the guard; others are redirected to this sign-in sheet.
            override suspend fun guard(deepLink: String): TcGuardConfig? =
                if (AuthorizationGuard.checkMember()) null else this
        }

    }
}
