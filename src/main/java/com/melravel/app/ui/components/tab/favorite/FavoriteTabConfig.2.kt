package com.melravel.app.ui.components.tab.favorite

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {

        /**
         * uniqueKey is part of data-class equality, so two configs with the same code are equal
         * only when their keys match.
         */
        @Serializable
        data class AboutGachaDetail(
            internal val code: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            /**
             * The deep link is ignored and this config is returned unchanged, so opening this
             * screen never redirects elsewhere.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }
    }

    @Serializable
    sealed interface Modal : FavoriteTabConfig, TcGuardConfig.Modal {

        // Optional screen to open once the user has logged in.
        @Serializable
        data class RequireLogin(
            internal val destinationAfterLogin: Stack? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Modal
    }
}
