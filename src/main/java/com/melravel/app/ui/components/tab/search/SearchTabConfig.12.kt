package com.melravel.app.ui.components.tab.search

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so every config subtype can be saved and restored polymorphically.
 */
@Serializable
sealed interface SearchTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {
        /**
         * Each new Search gets its own generated uniqueKey, which counts in data class equality;
         * decoding keeps the stored key.
         */
        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        @Serializable
        data class ProductDetail(
            internal val productId: String,
            internal val primaryImgUrl: String,
            internal val uniqueTransitionKey: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // Product detail entries are always reachable, so the guard keeps this entry as is.
            override suspend fun guard(deepLink: String): Stack = this
        }
    }
}
