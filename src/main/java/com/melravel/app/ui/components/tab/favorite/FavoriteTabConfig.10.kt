package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {

        /**
         * uniqueKey defaults to a newly generated key, so two Gacha configs with the same page key
         * are unequal unless the key is passed in.
         */
        @Serializable
        data class Gacha(
            val initialPageKey: GachaOverviewPageKey = GachaOverviewPageKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // Only members may open this screen; everyone else is sent to the login modal.
            override suspend fun guard(deepLink: String): TcGuardConfig {
                // The modal receives this config itself, keeping its page key and unique key.
                return if (AuthorizationGuard.checkMember()) this
                else Modal.RequireLogin(this)
            }
        }

        @Serializable
        data class LimitedContents(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * A plain class, not a data class, so equal fields do not make two instances equal.
         */
        @Serializable
        class NotificationDetail(
            val code: String,
            val contentCode: String,
            val categoryCode: String?,
            val link: String?,
            val hasBody: Boolean,
            val backgroundImageUrl: String?,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
    }
}
