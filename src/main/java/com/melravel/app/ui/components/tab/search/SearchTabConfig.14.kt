package com.melravel.app.ui.components.tab.search

import com.melravel.app.ui.components.tab.guardContentsWeb
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {

        /**
         * Each instance gets a fresh uniqueKey by default, so two configs with equal fields still
         * compare unequal.
         */
        @Serializable
        data class StaffDetail(
            internal val staffCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * StaffDetail returns itself whatever the deepLink is.
             */
            override suspend fun guard(deepLink: String): SearchTabConfig.Stack = this
        }

        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            val url: String

            @Serializable
            data class Contents(
                internal val code: String,
                internal val notificationCode: String? = null,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ) : Web {
                /**
                 * guardContentsWeb runs before the same config is returned, so its uniqueKey is
                 * kept; the deepLink argument is unused.
                 */
                override suspend fun guard(deepLink: String): SearchTabConfig {
                    guardContentsWeb(code, notificationCode, url)

                    return this
                }
            }
        }
    }
}
