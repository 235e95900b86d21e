package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.ui.components.tab.guardContentsWeb
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        // 배경화면 설정
        @Serializable
        data class Wallpapers(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        // 웹 화면
        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            val url: String

            /**
             * Each instance gets a fresh uniqueKey by default, so two Contents with the same code
             * and url are unequal entries unless the key is passed in.
             */
            @Serializable
            data class Contents(
                internal val code: String,
                internal val notificationCode: String? = null,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web {
                // Runs the contents guard, then always stays on this entry
                override suspend fun guard(deepLink: String): AccountTabConfig {
                    guardContentsWeb(
                        code = code,
                        notificationCode = notificationCode,
                        url = url
                    )
                    return this
                }
            }
        }
    }
}
