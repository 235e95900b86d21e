package com.melravel.app.ui.components.tab.search

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.overview.gachaOverview.GachaOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {

        /**
         * uniqueKey defaults to a fresh key per instance, so two Gacha entries with the same
         * initialPageKey still compare unequal.
         */
        @Serializable
        data class Gacha(
            val initialPageKey: GachaOverviewPageKey = GachaOverviewPageKey.default,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            // Only members may open this screen; everyone else is sent to the login modal.
            override suspend fun guard(deepLink: String): TcGuardConfig {
                return if (AuthorizationGuard.checkMember()) {
                    this
                } else {
                    // The requested config travels as origin; deepLink plays no part in this
                    // decision.
                    RequireLogin(origin = this)
                }
            }
        }

        @Serializable
        data class LimitedContents(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack
    }

}
