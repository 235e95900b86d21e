/*
 * Defines the closed set of events a product search component emits, split into System events and
 * Feature events. Because both levels are sealed, a `when` over these events can be exhaustive
 * without an else branch.
 */
package com.melravel.app.ui.components.screen.searchProducts

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 제품검색 컴포넌트 이벤트
 */
sealed interface SearchProductsComponentEvent : TcComponentEvent {
    sealed interface System : SearchProductsComponentEvent {

        /**
         * The internal constructor means only code in this module can create this event, though
         * any code can match on its type.
         */
        data class Setting internal constructor(internal val type: SettingType) : System
        data object Login : System
        data object SignOut : System
        data class Back internal constructor(// for reload
            internal val canReload: Boolean,
        ) : System
    }

    sealed interface Feature : SearchProductsComponentEvent {
        data class SearchForKeyWord internal constructor(internal val condition: ProductSearchCondition.Keyword) : Feature
        data class SearchForFilter internal constructor(internal val condition: ProductSearchCondition.Filter) : Feature

        data object Search : Feature
        data object News : Feature
        data object Cart : Feature
        /**
         * productId and primaryImgUrl are public, but uniqueTransitionKey is internal and readable
         * only inside this module.
         */
        data class ProductDetail internal constructor(
            val productId: String,
            val primaryImgUrl: String,
            internal val uniqueTransitionKey: String,
        ) : Feature
    }
}
