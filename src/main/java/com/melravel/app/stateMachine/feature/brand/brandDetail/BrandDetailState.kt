/*
 * Models the brand detail screen as a sealed state hierarchy. Idle, Loading and Error carry only
 * the two badge counts. The Stable states also hold the loaded brand detail, its favorite state
 * and flags for the for-you and coordinate sections. Every state implements copyWith for the badge
 * counts, so those counts can be updated whatever state is current. The extension functions at the
 * end move between Displaying and Paging and carry every shared field across, so only the variant
 * changes, plus the paging type for Paging.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcState

sealed interface BrandDetailState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int
    /**
     * Each argument defaults to the current value, so a caller can pass just one count. Each
     * variant implements this with its data-class copy, which keeps its other fields and its
     * concrete type.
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
     * Stable groups the states that hold a brand detail. Code that needs brandDetail can match on
     * Stable and cover both Displaying and Paging.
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
         * Paging holds the same fields as Displaying plus pagingType. That field is internal, so
         * it cannot be read outside this module.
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

/**
 * Returns the same variant it was called on. A Paging keeps its pagingType, because the data-class
 * copy leaves fields it isn't given unchanged. For example, a Paging with cartBadgeCount 2 given
 * copyWith(cartBadgeCount = 3) stays a Paging with the same pagingType and a count of 3.
 */
fun BrandDetailState.Stable.copyWith(
    brandDetail: MsBrandDetail = this.brandDetail,
    brandFavoriteState: TcFavoriteState<TcFavoriteBrandCode> = this.brandFavoriteState,
    hasLoadedForYou: Boolean = this.hasLoadedForYou,
    isLoadingForYou: Boolean = this.isLoadingForYou,
    hasLoadedCoordinate: Boolean = this.hasLoadedCoordinate,
    notificationBadgeCount: Int = this.notificationBadgeCount,
    cartBadgeCount: Int = this.cartBadgeCount
): BrandDetailState.Stable = when (this) {
    is BrandDetailState.Stable.Displaying -> copy(
        brandDetail = brandDetail,
        brandFavoriteState = brandFavoriteState,
        hasLoadedForYou = hasLoadedForYou,
        isLoadingForYou = isLoadingForYou,
        hasLoadedCoordinate = hasLoadedCoordinate,
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount
    )

    is BrandDetailState.Stable.Paging -> copy(
        brandDetail = brandDetail,
        brandFavoriteState = brandFavoriteState,
        hasLoadedForYou = hasLoadedForYou,
        isLoadingForYou = isLoadingForYou,
        hasLoadedCoordinate = hasLoadedCoordinate,
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount
    )
}

/**
 * Works from either Stable variant. Calling it on a Paging replaces the existing pagingType with
 * the new one and copies every other field unchanged.
 */
fun BrandDetailState.Stable.toPaging(
    pagingType: BrandDetailPagingType
): BrandDetailState.Stable.Paging =
    BrandDetailState.Stable.Paging(
        brandDetail = brandDetail,
        brandFavoriteState = brandFavoriteState,
        hasLoadedForYou = hasLoadedForYou,
        isLoadingForYou = isLoadingForYou,
        hasLoadedCoordinate = hasLoadedCoordinate,
        pagingType = pagingType,
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount
    )

/**
 * brandFavoriteState and both badge counts always come from the receiver, since they have no
 * parameter here. A Paging's pagingType is dropped because Displaying has no such field.
 */
fun BrandDetailState.Stable.toDisplaying(
    brandDetail: MsBrandDetail = this.brandDetail,
    hasLoadedForYou: Boolean = this.hasLoadedForYou,
    isLoadingForYou: Boolean = this.isLoadingForYou,
    hasLoadedCoordinate: Boolean = this.hasLoadedCoordinate
): BrandDetailState.Stable.Displaying =
    BrandDetailState.Stable.Displaying(
        brandDetail = brandDetail,
        brandFavoriteState = brandFavoriteState,
        hasLoadedForYou = hasLoadedForYou,
        isLoadingForYou = isLoadingForYou,
        hasLoadedCoordinate = hasLoadedCoordinate,
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount
    )
