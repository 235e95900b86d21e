package com.melravel.app.ui.components.tab.home

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeTabConfig :
    TcGuardConfig {

    @Serializable
    sealed interface Stack :
        HomeTabConfig, TcGuardConfig.Stack {

        /**
         * Unless passed in, uniqueKey comes from TcConfig.generateUniqueKey, and it takes part in
         * data class equality.
         */
        @Serializable
        data class AboutGachaDetail(
            internal val code: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            /**
             * Always returns this same config, so the deep link never redirects or blocks this
             * screen.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }
    }

    @Serializable
    sealed interface Modal :
        HomeTabConfig, TcGuardConfig.Modal {

        @Serializable
        data class RequireLogin(
            internal val destinationAfterLogin: Stack? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }
}
