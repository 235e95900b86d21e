package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Every variant carries both badge counts. They default to 0, so building a new variant without
 * passing the current counts resets the badges to zero.
 */
sealed interface BrandDetailState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int
    /**
     * Changes only the two badge counts and keeps the current variant and all its other fields, so
     * badge updates work without checking which state is active.
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): BrandDetailState

    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : BrandDetailState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
            copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
    }

    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : BrandDetailState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
            copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
    }

    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : BrandDetailState {
        override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
            copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
    }

    /**
     * Only these variants hold a loaded brandDetail and favourite state, so code that needs brand
     * data must match Stable rather than any BrandDetailState.
     */
    sealed interface Stable : BrandDetailState {
        val brandDetail: MsBrandDetail
        val brandFavoriteState: TcFavoriteState<TcFavoriteBrandCode>
        val hasLoadedForYou: Boolean
        val isLoadingForYou: Boolean
        val hasLoadedCoordinate: Boolean

        data class Displaying(
            override val brandDetail: MsBrandDetail,
            override val brandFavoriteState: TcFavoriteState<TcFavoriteBrandCode>,
            override val hasLoadedForYou: Boolean = false,
            override val isLoadingForYou: Boolean = false,
            override val hasLoadedCoordinate: Boolean = false,
            override val notificationBadgeCount: Int = 0,
            override val cartBadgeCount: Int = 0,
        ) : Stable {
            override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
                copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }

        /**
         * Same data as Displaying plus pagingType, which is internal and so cannot be read outside
         * this module.
         */
        data class Paging(
            override val brandDetail: MsBrandDetail,
            override val brandFavoriteState: TcFavoriteState<TcFavoriteBrandCode>,
            override val hasLoadedForYou: Boolean = false,
            override val isLoadingForYou: Boolean = false,
            override val hasLoadedCoordinate: Boolean = false,
            internal val pagingType: BrandDetailPagingType,
            override val notificationBadgeCount: Int = 0,
            override val cartBadgeCount: Int = 0,
        ) : Stable {
            override fun copyWith(notificationBadgeCount: Int, cartBadgeCount: Int) =
                copy(notificationBadgeCount = notificationBadgeCount, cartBadgeCount = cartBadgeCount)
        }
    }
}
