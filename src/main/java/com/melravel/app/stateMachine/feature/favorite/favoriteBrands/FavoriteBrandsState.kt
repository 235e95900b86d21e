/*
 * Models the favorite-brands screen as a closed set of states, and every state carries a
 * notification and a cart badge count. copyWith lets a caller change the badges on any state
 * without knowing its concrete type, because each data class answers it with its own copy. Stable
 * groups the two states that hold a brand list, and routes the badge-only copyWith through a
 * fuller overload so the list is kept.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteBrands

import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.libs.ui.stateManagement.TcState

sealed interface FavoriteBrandsState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * Returns a state of the same concrete type with only the badges changed; the defaults keep
     * the current counts, so a caller can pass just one of them.
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount
    ): FavoriteBrandsState

    /**
     * The counts default to 0, so building Loading() directly drops any counts held by the
     * previous state.
     */
    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : FavoriteBrandsState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }

    /**
     * Unlike Stable.Idle, this Idle holds no brand list.
     */
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : FavoriteBrandsState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }

    sealed interface Stable : FavoriteBrandsState {
        val brands: List<MsBrand.ExFavorite>

        /**
         * Forwards the current brands, so a badge-only update never clears or swaps the list.
         */
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) = copyWith(
            brands = brands,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )

        /**
         * For example, copyWith(brands = newList) on a Refreshing returns a Refreshing with
         * newList and the same two badge counts.
         */
        fun copyWith(
            brands: List<MsBrand.ExFavorite> = this.brands,
            notificationBadgeCount: Int = this.notificationBadgeCount,
            cartBadgeCount: Int = this.cartBadgeCount
        ): Stable

        /**
         * Nothing here has a default, so a Stable state needs all three values.
         */
        data class Idle(
            override val brands: List<MsBrand.ExFavorite>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable {
            override fun copyWith(
                brands: List<MsBrand.ExFavorite>,
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ) = copy(
                brands = brands,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }

        /**
         * Has the same fields as Stable.Idle, so only the type tells the two apart.
         */
        data class Refreshing(
            override val brands: List<MsBrand.ExFavorite>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable {
            override fun copyWith(
                brands: List<MsBrand.ExFavorite>,
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ) = copy(
                brands = brands,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }
    }

    /**
     * Holds only the badge counts, with no brands and no error detail.
     */
    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : FavoriteBrandsState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }
}
