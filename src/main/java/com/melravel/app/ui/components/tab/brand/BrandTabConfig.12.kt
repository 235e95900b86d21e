package com.melravel.app.ui.components.tab.brand

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : BrandTabConfig, TcGuardConfig.Stack {


        /**
         * uniqueKey takes part in data-class equality, so two Search entries are equal only when
         * their keys match.
         */
        @Serializable
        data class Search(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack

        /**
         * 상품 검색 화면
         *
         * @param initialSearchCondition 초기 검색 조건 (없으면 null)
         * @param uniqueKey 화면 인스턴스를 구분하는 키
         */
        @Serializable
        data class ProductSearch(
            internal val initialSearchCondition: ProductSearchCondition? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack
    }
}
