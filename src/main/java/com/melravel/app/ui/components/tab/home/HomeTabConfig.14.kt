package com.melravel.app.ui.components.tab.home

import com.melravel.app.ui.components.tab.guardContentsWeb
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

            /**
             * uniqueKey defaults to a newly generated key, so two configs with equal fields are
             * unequal unless the same key is passed or decoded.
             */
            @Serializable
            data class Contents(internal val code: String, internal val notificationCode: String? = null, override val url: String, override val uniqueKey: String = TcConfig.generateUniqueKey()) : Web {

                // Runs the contents web guard, then keeps this config as the destination.
                override suspend fun guard(deepLink: String): HomeTabConfig {
                    // If this call throws, guard exits with that exception and returns no config.
                    guardContentsWeb(code = code, notificationCode = notificationCode, url = url)
                    return this
                }
            }

            @Serializable
            data class Default(override val url: String, override val uniqueKey: String = TcConfig.generateUniqueKey()) : Web
        }
    }
}
