package com.melravel.app.ui.components.tab.home

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : HomeTabConfig, TcGuardConfig.Stack {

        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        @Serializable
        data class StaffDetail(
            internal val staffCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * Returns this config unchanged, whatever the deep link holds.
             */
            override suspend fun guard(deepLink: String): Stack = this
        }

        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            val url: String
        }
    }
}
