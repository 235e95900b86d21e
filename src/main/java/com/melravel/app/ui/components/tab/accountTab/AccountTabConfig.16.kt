package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcFixedBackStackConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    /**
     * 내부 스택
     */
    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack{

        /**
         * Associate general staff member with details
         */
        @Serializable
        data class StaffDetail(
            internal val staffCode : String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * Returns itself unchanged for any deep link.
             */
            override suspend fun guard(deepLink: String): Stack = this
        }

        /**
         *  Inquire about stamp details
         *
         */
        @Serializable
        data class StampDetail(
            internal val code: String,
            internal val issueCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack, TcFixedBackStackConfig {

            /**
             * Returns itself unchanged for any deep link.
             */
            override suspend fun guard(deepLink: String): Stack = this

            /**
             * Going back from a stamp detail always leads to a new StampTop instance.
             */
            override fun fixedBackDestination(): TcGuardConfig.Stack {
                return StampTop()
            }

            /**
             * Any StampTop counts as the fixed back target, whatever its fields or unique key.
             */
            override fun matchesFixedBackDestination(config: TcGuardConfig.Stack): Boolean {
                return config is StampTop
            }
        }

    }
}
