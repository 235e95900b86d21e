package com.melravel.app.ui.components.tab.brand

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : BrandTabConfig, TcGuardConfig.Stack {

        @Serializable
        data class BrandTopics(
            internal val brandCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        @Serializable
        data class CheckedItemsList(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        companion object {
            // Exposes the Stack serializer typed as the guard-config stack base.
            @Suppress("UNCHECKED_CAST")
            fun tcSerializer(): KSerializer<TcGuardConfig.Stack> {
                // The cast is unchecked because KSerializer is invariant; decoding still yields
                // only subtypes of this Stack.
                return serializer() as KSerializer<TcGuardConfig.Stack>
            }
        }
    }
}
