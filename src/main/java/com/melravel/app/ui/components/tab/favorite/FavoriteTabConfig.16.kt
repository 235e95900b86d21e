package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {

        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {

            /**
             * The generated uniqueKey is part of data class equality, so two configs with the same
             * url stay distinct unless a key is passed.
             */
            @Serializable
            data class Default(
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web

            @Serializable
            data class Notification(
                internal val code: String,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web {
                // Tracks the notification open, then stays on this config.
                override suspend fun guard(deepLink: String): FavoriteTabConfig {
                    // This runs on every guard call, not once per config, and any exception it
                    // throws propagates instead of returning this config.
                    MsNotificationTrackingGuard(code).effect()
                    return this
                }
            }
        }
    }
}
