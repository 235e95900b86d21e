/*
 * Shows the shared no-data layout for an empty favorites list, with a fixed message and a button
 * that passes the tap to the component's product search.
 */
package com.melravel.app.ui.components.screen.myFavorite.item

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.melravel.app.ui.components.screen.myFavorite.CommonNoDataContent

/**
 * お気に入り一覧 空データUIを表示するコンテンツ
 */
@Composable
@Suppress("FunctionName")
fun ColumnScope.FavoriteEmptyContent(
    component: MyFavoriteItemComponent.Base,
) {
    CommonNoDataContent(
        title = "お気に入り商品の登録がありません",
        body = "気になるアイテムをお気に入り登録すると\n値下げや再入荷、残りわずかになったタイミングでお知らせが届きます。",
        buttonText = "商品を探す",
        onClickButton = component::onSearchProducts,
    )
}
