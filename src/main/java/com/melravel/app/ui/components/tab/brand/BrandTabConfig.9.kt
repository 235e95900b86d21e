package com.melravel.app.ui.components.tab.brand

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : BrandTabConfig, TcGuardConfig.Stack {

        @Serializable
        data class Gacha(
            val initialPageKey: GachaOverviewPageKey = GachaOverviewPageKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            // Only members may open the gacha overview; others are sent to the login modal.
            override suspend fun guard(deepLink: String): TcGuardConfig {
                // The rejected config itself is handed to RequireLogin, so the modal holds the
                // requested destination, including its initialPageKey.
                return if (AuthorizationGuard.checkMember()) this
                else Modal.RequireLogin(this)
            }
        }

        @Serializable
        data class LimitedContents(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        @Serializable
        data class NotificationDetail(
            val code: String,
            val contentCode: String,
            val categoryCode: String?,
            val link: String?,
            val hasBody: Boolean,
            val backgroundImageUrl: String?,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
    }

}
