/*
 * Fills the empty state with the shared CommonNoDataContent, passing fixed texts.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.melravel.app.ui.components.screen.myFavorite.CommonNoDataContent

/** お気に入り店舗が登録されていない場合の表示 */
@Composable
internal fun ColumnScope.ShopEmptyContent(component: MyFavoriteShopComponent.Base) {
    // The body holds an explicit line break, so it always spans at least two lines, and the button
    // calls onSearchShopClicked.
    CommonNoDataContent(
        title = "お気に入り店舗の登録がありません",
        body = "よく行く店舗をお気に入り登録すると\nイベント情報やお得なお知らせが届きます。",
        buttonText = "店舗を探す",
        onClickButton = component::onSearchShopClicked
    )
}
