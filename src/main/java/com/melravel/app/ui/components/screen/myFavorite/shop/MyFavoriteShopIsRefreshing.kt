/*
 * Reports whether the Stable state captured at construction is its Refreshing subtype; later state
 * changes are not seen.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

/**
 * 리스트 새로고침 중인지 확인
 */
class MyFavoriteShopIsRefreshing(
    private val thisRender: MyFavoriteShopState.Stable
) : () -> Boolean {
    override fun invoke(): Boolean =
        thisRender is MyFavoriteShopState.Stable.Refreshing
}
