/*
 * Adapts the component's onRefresh into a no-argument function, for places that expect a () ->
 * Unit.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

/**
 * スワイプ更新処理の起動を保持
 * @property component マイお気に入り店舗画面コンポーネント
 */
internal class OnRefreshReference(private val component: MyFavoriteShopComponent.Base) :
    () -> Unit {
    override fun invoke() {
        component.onRefresh()
    }
}
