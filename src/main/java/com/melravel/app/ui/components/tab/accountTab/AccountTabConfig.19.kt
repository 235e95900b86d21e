package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {
    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        // MARK: - Web Stack

        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            /**
             * A fresh uniqueKey is part of data class equality, so two configs with the same url
             * are unequal unless the key is passed in.
             */
            @Serializable
            data class Default(
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : Web {
                /**
                 * Null rejects the config, and a whitespace-only url counts as blank. deepLink is
                 * unused.
                 */
                override suspend fun guard(deepLink: String?): AccountTabConfig? {
                    // A web page without a URL cannot be opened
                    if (url.isBlank()) return null
                    return this
                }
            }

            @Serializable
            data class Notification(
                internal val code: String,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : Web {
                /**
                 * Never rejects. The tracking effect runs on every call, then this config is
                 * returned unchanged.
                 */
                override suspend fun guard(deepLink: String?): AccountTabConfig? {
                    // Records the notification open before showing the page
                    MsNotificationTrackingGuard(code).effect()
                    return this
                }
            }
        }
    }

}
