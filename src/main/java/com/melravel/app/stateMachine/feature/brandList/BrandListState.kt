/*
 * Models brand list states as a sealed hierarchy in which every variant carries a notification
 * badge count and a cart badge count. Loading, Error and the top-level Idle hold only those
 * counts, while Stable variants also hold a list of MsBrand.ExFavorite. copyWith lets callers
 * change badge counts without knowing the concrete variant. Stable routes that call through its
 * own three-argument copyWith, so the brands carry over unchanged.
 */
package com.melravel.app.stateMachine.feature.brandList

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.ui.stateManagement.TcState

sealed interface BrandListState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * Returns the same variant with new counts, and an omitted argument keeps its current value,
     * so copyWith(cartBadgeCount = 3) on Loading(2, 0) gives Loading(2, 3).
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): BrandListState


    /**
     * Both counts default to zero here, as they do in Error and Idle below.
     */
    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : BrandListState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : BrandListState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : BrandListState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    /**
     * The nested Idle is a separate type from the top-level Idle, which has no brands.
     */
    sealed interface Stable : BrandListState {

        val brands: List<MsBrand.ExFavorite>

        fun copyWith(
            brands: List<MsBrand.ExFavorite> = this.brands,
            notificationBadgeCount: Int = this.notificationBadgeCount,
            cartBadgeCount: Int = this.cartBadgeCount,
        ): Stable

        /**
         * Delegates with the current brands, so a badge update on Refreshing([a, b], 1, 0) keeps
         * [a, b] and stays Refreshing.
         */
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) = copyWith(
            brands = brands,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )

        /**
         * Unlike the top-level variants, Refreshing and Stable.Idle have no defaults, so all three
         * fields must be passed.
         */
        data class Refreshing(
            override val brands: List<MsBrand.ExFavorite>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            override fun copyWith(
                brands: List<MsBrand.ExFavorite>,
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ) = copy(
                brands = brands,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }

        data class Idle(
            override val brands: List<MsBrand.ExFavorite>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            override fun copyWith(
                brands: List<MsBrand.ExFavorite>,
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ) = copy(
                brands = brands,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }
}
