package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {

        /**
         * Top of the tab stack; initialPageIndex defaults to index 0.
         */
        @Serializable
        data class Favorite(
            val initialPageIndex: Int = 0,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): Stack, TcStackConfig.Top

        @Serializable
        data class Coupons(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // Members go straight to the coupons; everyone else gets the login modal.
            override suspend fun guard(deepLink: String): TcGuardConfig {
                if (AuthorizationGuard.checkMember()) {
                    // Returning this, not a new instance, keeps the existing uniqueKey.
                    return this
                }
                // The modal receives this config, carrying the coupons destination and its
                // uniqueKey.
                return FavoriteTabConfig.Modal.RequireLogin(this)
            }
        }
    }
}
