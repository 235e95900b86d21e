package com.melravel.app.modules.growthVerse.product.parameter

import com.melravel.app.modules.growthVerse.product.uiObject.GvRankingProduct
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.libs.core.parameter.TcParameter

/**
 * ブランド詳細画面の各セクションの商品お気に入り状態を更新するためのパラメータ。
 */
data class GvRefreshBrandDetailProductFavoritesParams(
    val rankingProducts: List<GvRankingProduct>,
    val newArrivalProducts: List<GvRankingProduct>,
    val forYouProducts: List<GvProduct>
) : TcParameter
