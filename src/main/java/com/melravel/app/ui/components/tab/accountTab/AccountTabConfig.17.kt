package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcFixedBackStackConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig: TcGuardConfig {
    @Serializable
    sealed interface Stack: AccountTabConfig, TcGuardConfig.Stack {

        @Serializable
        data class StampTop(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        @Serializable
        data class StampQRScan(
            internal val code: String,
            internal val issueCode: String,
            internal val name: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack, TcFixedBackStackConfig {
            /**
             * Back from a scan leads to that stamp's detail; name is not carried over.
             */
            override fun fixedBackDestination(): TcGuardConfig.Stack = StampDetail(
                code = code,
                issueCode = issueCode
            )

            /**
             * Compares only code and issueCode, so any StampDetail for the same stamp matches,
             * whatever its uniqueKey.
             */
            override fun matchesFixedBackDestination(config: TcGuardConfig.Stack): Boolean {
                return config is StampDetail &&
                        config.code == this.code &&
                        config.issueCode == this.issueCode
            }

            // The scan screen needs no guard; it always resolves to itself.
            override suspend fun guard(deepLink: String): Stack = this

        }
    }
}
