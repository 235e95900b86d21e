/*
 * Models the limited-contents feature as a sealed set of states: Idle, Loading, Error, and
 * Stable.Idle, which alone carries a contents list. Every state also holds notification and cart
 * badge counts, and copyWith updates those counts while keeping the current state kind.
 */
package com.melravel.app.stateMachine.feature.limitedContents

import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 제한 컨텐츠 State
 * 피처가 가질 수 있는 상태 정의. 상태 머신은 반드시 상태를 가지며 무조건 그 중 하나에 해당
 */
sealed interface LimitedContentsState : TcState {
    /**
     * Declared on the base type so badge counts can be read and carried over whatever the current
     * state is.
     */
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /** 유휴 상태 */
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : LimitedContentsState {
        /**
         * Positional copy is correct here only because the constructor takes exactly these two
         * parameters in this order.
         */
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Idle =
            copy(notificationBadgeCount, cartBadgeCount)
    }

    /** 로딩 상태 */
    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : LimitedContentsState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Loading =
            copy(notificationBadgeCount, cartBadgeCount)
    }

    /** 오류 상태 */
    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : LimitedContentsState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Error =
            copy(notificationBadgeCount, cartBadgeCount)
    }

    /** 안정화된 상태 */
    sealed interface Stable : LimitedContentsState {
        /**
         * Only Stable states expose contents, so loading and error states carry no list.
         */
        val contents: List<TcContents.Base>

        /** 유휴 상태 */
        data class Idle(
            override val contents: List<TcContents.Base>,
            override val notificationBadgeCount: Int = 0,
            override val cartBadgeCount: Int = 0
        ) : Stable {
            // Named arguments are required because contents comes first; copy keeps the existing
            // contents unchanged.
            override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Idle =
                copy(
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
        }
    }

    /**
     * Defaults come from the current values, so copyWith(cartBadgeCount = 3) on Loading(2, 0)
     * yields Loading(2, 3).
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount
    ): LimitedContentsState
}
