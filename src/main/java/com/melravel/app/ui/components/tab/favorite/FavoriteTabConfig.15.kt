package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.ui.components.tab.guardContentsWeb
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
            val url: String

            @Serializable
            data class Contents(
                internal val code: String,
                internal val notificationCode: String? = null,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web {
                /**
                 * Returns this same config whenever guardContentsWeb completes; any result from
                 * that call is ignored.
                 */
                override suspend fun guard(deepLink: String?): FavoriteTabConfig? {
                    guardContentsWeb(
                        code = code,
                        notificationCode = notificationCode,
                        url = url,
                    )
                    return this
                }
            }
        }
    }
}
