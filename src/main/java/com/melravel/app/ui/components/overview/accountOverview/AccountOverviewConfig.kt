/*
 * Defines the serializable navigation configs for the account overview. The sealed guard config
 * has a Page branch with two page configs, and each generates its own uniqueKey when none is
 * passed.
 */
package com.melravel.app.ui.components.overview.accountOverview

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.page.TcPageConfig

import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountOverviewConfig : TcGuardConfig {

    @Serializable
    sealed interface Page: AccountOverviewConfig, TcPageConfig {

        /**
         * Equality of these data classes depends only on uniqueKey, so two instances differ
         * whenever their keys differ.
         */
        @Serializable
        data class AccountTop(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Page

        @Serializable
        data class Weather(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Page
    }
}
