package com.melravel.app.ui.components.tab.search

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchTabConfig: TcGuardConfig {

    // MARK: - 전체 스택
    @Serializable
    sealed interface Stack: SearchTabConfig, TcGuardConfig.Stack {

        @Serializable
        data class SearchKeyword(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Stack

        /**
         * uniqueKey is part of data class equality, so two results with the same condition differ
         * unless the key is copied.
         */
        @Serializable
        data class SearchResult(
            // MARK: Object States
            internal val condition: ProductSearchCondition? = null,
            internal val initialShowRefineButton: Boolean = true,
            internal val initialSearchHistory: List<String>? = null,
            // MARK: Default
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Stack
    }
}
