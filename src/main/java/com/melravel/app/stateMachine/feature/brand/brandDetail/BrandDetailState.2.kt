package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.libs.brand.uiObject.TcFavoriteBrandCode
import com.melravel.libs.core.uiObject.TcFavoriteState

/**
 * Changes fields while keeping the concrete subtype, so a Paging state keeps its pagingType
 * untouched. The when has no else branch, so a new Stable subtype must get its own branch here or
 * this will not compile.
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
 * Carries every shared field across unchanged. On a state that is already Paging, only pagingType
 * is replaced.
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
 * Drops pagingType. Favorite state and badge counts are always carried over; call copyWith
 * afterwards to change them.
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
