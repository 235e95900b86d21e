/*
 * Models the brand topics screen as four states, Idle, Loading, Stable and Error, each carrying
 * notification and cart badge counts. copyWith updates the counts without the caller knowing the
 * current state, and only Stable holds the loaded topics.
 */
package com.melravel.app.stateMachine.feature.brand.brandTopics

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTopics
import com.melravel.libs.ui.stateManagement.TcState

interface BrandTopicsState: TcState {
    /**
     * Declared on the interface so the badges can be read without checking the variant.
     */
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * Parameters default to current values, so copyWith(cartBadgeCount = 3) on Loading(2, 0)
     * yields Loading(2, 3) and keeps the variant.
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): BrandTopicsState

    /** 초기 상태 (첫 Stable 이전). */
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ): BrandTopicsState {
        /**
         * Positional copy is correct because the two counts are the only constructor parameters,
         * in this order.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ) = copy(notificationBadgeCount, cartBadgeCount)
    }

    /** 전체 브랜드 topics 로딩 중. */
    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ): BrandTopicsState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ) = copy(notificationBadgeCount, cartBadgeCount)
    }

    /** 전체 브랜드 topics 로드 완료. */
    data class Stable(
        internal val topicsList: List<MsBrandTopics>,
        internal val isRefreshing: Boolean = false,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ): BrandTopicsState {
        /**
         * Named arguments are required since topicsList comes first; topicsList and isRefreshing
         * stay unchanged.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    /** 로딩 실패. */
    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ): BrandTopicsState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ) = copy(notificationBadgeCount, cartBadgeCount)
    }
}
