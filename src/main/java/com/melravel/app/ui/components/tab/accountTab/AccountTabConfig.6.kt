package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {
    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {
        /**
         * Each instance gets a fresh uniqueKey by default, so two instances built with defaults
         * are unequal.
         */
        @Serializable
        data class CheckedItemsList(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack

        companion object {
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> {
                // KSerializer is invariant, so the cast only widens the type; decoding yields
                // AccountTabConfig.Stack subclasses.
                return Stack.serializer() as KSerializer<TcGuardConfig.Stack>
            }
        }
    }
}
