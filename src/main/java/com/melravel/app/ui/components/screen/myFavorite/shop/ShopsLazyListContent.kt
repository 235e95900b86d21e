/*
 * Adds one row per shop of the stable render state to a LazyListScope, with a gap between rows;
 * each row wires its clicks and favorite toggle to the component.
 */
package com.melravel.app.ui.components.screen.myFavorite.shop

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.ui.common.listItem.shop.MsShopResultItem
import com.melravel.app.ui.common.modifier.fadeInOnFirstRender
import com.melravel.app.ui.styles.MsAppTheme

/**
 * マイお気に入り店舗一覧コンテンツ
 * @property component 店舗コンポーネント
 */
internal class ShopsLazyListContent(
    private val thisRender: MyFavoriteShopState.Stable,
    private val component: MyFavoriteShopComponent.Base
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        val shops = thisRender.shops
        with(scope) {
            // With key null, rows are identified by position, and contentType yields null for each
            // index, so all rows share one content type. Every element must be MsShop.ExSelect, or
            // the cast in itemContent throws when that row is composed.
            items(
                count = shops.size,
                key = null,
                contentType = { index ->
                    shops[index]
                    null
                },
                itemContent = { index ->
                    val select = shops[index] as MsShop.ExSelect
                    MsShopResultItem(
                        Modifier.fadeInOnFirstRender(index),
                        select,
                        component::onShowClicked,
                        component::onLinkOpenWebView,
                        { component.onToggleFavoriteState(select) }
                    )
                    if (index < thisRender.shops.lastIndex) {
                        // The gap goes only below rows before the last: with 3 shops, indices 0
                        // and 1 get one and index 2 does not.
                        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space3))
                    }
                }
            )
        }
    }
}
