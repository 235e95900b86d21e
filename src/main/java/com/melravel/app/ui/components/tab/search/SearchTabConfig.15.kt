package com.melravel.app.ui.components.tab.search

import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {

        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {

            /**
             * Each instance created without a key gets a fresh uniqueKey, so two configs with the
             * same url are still unequal.
             */
            @Serializable
            data class Default(
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : Web

            @Serializable
            data class Notification(
                internal val code: String,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): Web {
                // Tracks the notification before the config is opened; the deep link is not used.
                override suspend fun guard(deepLink: String): SearchTabConfig = apply {
                    // apply returns this same config once effect() completes, so navigation
                    // proceeds unchanged; an exception from effect() propagates instead.
                    MsNotificationTrackingGuard(code).effect()
                }
            }
        }
    }
}
