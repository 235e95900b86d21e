/*
 * Declares the closed set of events the search-results component emits, split into feature and
 * system events; because both levels are sealed, a when over them can cover every case without an
 * else branch.
 */
package com.melravel.app.ui.components.screen.searchProductsResult

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface SearchProductsResultComponentEvent : TcComponentEvent {
    sealed interface Feature : SearchProductsResultComponentEvent {
        data class ProductDetail(
            val productId: String,
            val primaryImgUrl: String,
            internal val uniqueTransitionKey: String,
        ) : Feature
        /**
         * All fields are internal, so only code in the same module can read the keyword condition
         * and initial values.
         */
        data class SearchForKeyWord(
            internal val condition: ProductSearchCondition.Keyword,
            internal val initialShowRefineButton: Boolean,
            internal val initialSearchHistory: List<String>
        ) : Feature
        data object Search : Feature
        data object Cart : Feature
        data object News : Feature
    }

    sealed interface System : SearchProductsResultComponentEvent {
        data object Login : System
        /**
         * A data class rather than an object because a back event carries the canReload flag.
         */
        data class Back(
            internal val canReload: Boolean
        ) : System
        data object SignOut : System
    }
}
