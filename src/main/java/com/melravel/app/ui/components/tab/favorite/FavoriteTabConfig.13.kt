package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface FavoriteTabConfig: TcGuardConfig {

    /**
     * Each config gets a freshly generated uniqueKey by default, so two instances built with equal
     * fields are still unequal unless the same key is passed in.
     */
    @Serializable
    sealed interface Stack: FavoriteTabConfig, TcGuardConfig.Stack {

        /**
         * 제품을 검색하는 화면에 대한 Navigation Config 입니다.
         */

        @Serializable
        data class ProductSearch(

            /**
             * 제품 검색 화면의 검색 조건을 정의하는 [ProductSearchCondition]을 초기 설정할 수 있습니다.
             */
            internal val initialSearchCondition: ProductSearchCondition? = null,

            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ): Stack {
            /**
             * Forwards unchanged to the Stack default.
             */
            override fun getDeepLinkString(): String? {
                return super<Stack>.getDeepLinkString()
            }

            override suspend fun guard(deepLink: String?): TcGuardConfig {
                return super<Stack>.guard(deepLink)
            }

            override suspend fun guardResolver(deepLink: String?, index: Int): TcGuardConfig {
                return super<Stack>.guardResolver(deepLink, index)
            }

            override fun toDeepLink(deepLink: String?): String? {
                return super<Stack>.toDeepLink(deepLink)
            }
        }

        /**
         * 제품 상세 화면에 대한 Navigation Config 입니다.
         */
        @Serializable
        data class ProductDetail(

            internal val productId: String,

            internal val primaryImgUrl: String,

            /**
             * 화면 쉐어 트랜지션을 위한 키 값 입니다.
             */
            internal val uniqueTransitionKey: String,

            override val uniqueKey: String = TcConfig.generateUniqueKey()

        ): Stack {

            override fun getDeepLinkString(): String? {
                return super<Stack>.getDeepLinkString()
            }

            /**
             * Returns this config itself instead of deferring to the Stack default guard, so a
             * product detail screen is never redirected, whatever deep link is passed.
             */
            override suspend fun guard(deepLink: String?): Stack {
                return this
            }

            override suspend fun guardResolver(deepLink: String?, index: Int): TcGuardConfig {
                return super<Stack>.guardResolver(deepLink, index)
            }

            override fun toDeepLink(deepLink: String?): String? {
                return super<Stack>.toDeepLink(deepLink)
            }
        }
    }
}
