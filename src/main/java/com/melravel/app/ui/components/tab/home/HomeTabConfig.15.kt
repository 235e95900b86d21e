package com.melravel.app.ui.components.tab.home

import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : HomeTabConfig, TcGuardConfig.Stack {

        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {

            /** 알림용 */
            @Serializable
            data class Notification(
                /** 알림 추적용 코드 */
                internal val code: String,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : Web {
                /**
                 * Records tracking for code, then returns this same config, so navigation proceeds
                 * unchanged.
                 */
                override suspend fun guard(deepLink: String): HomeTabConfig {
                    // Runs before the return, so an exception here propagates and no config is
                    // returned.
                    MsNotificationTrackingGuard(code).effect()
                    return this
                }
            }
        }
    }

}
