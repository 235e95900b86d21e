/*
 * Models the brand Top screen as sealed variants. Every variant carries notification and cart
 * badge counts. Only Stable holds brand data and a focus position.
 */
package com.melravel.app.stateMachine.feature.brand.brandTop

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 브랜드 Top 상태
 */
sealed interface BrandTopState : TcState {
    /**
     * Declared on the interface so that every variant carries it and it can survive a change of
     * variant; it defaults to 0.
     */
    val notificationBadgeCount: Int

    val cartBadgeCount: Int
    
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : BrandTopState {
        /**
         * Keeps the Idle variant and swaps only the two counts. The narrowed return type lets
         * callers keep the concrete type.
         */
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Idle {
            return copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }
    }

    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : BrandTopState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Loading {
            return copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }
    }

    /**
     * Nothing ties focusedIndex to the size of brands. For example, an empty brands list with
     * focusedIndex 0 can still be built.
     */
    data class Stable(
        internal val brands: List<MsBrandTop>,
        internal val focusedIndex: Int,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : BrandTopState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Stable {
            return copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }
    }

    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : BrandTopState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int): Error {
            return copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }
    }
    /**
     * Each parameter defaults to its current value. So copyWith(cartBadgeCount = 3) on
     * Stable(brands, 1, 5, 0) returns Stable(brands, 1, 5, 3).
     */
    fun copyWith(notificationBadgeCount: Int = this.notificationBadgeCount, cartBadgeCount: Int = this.cartBadgeCount): BrandTopState
}
