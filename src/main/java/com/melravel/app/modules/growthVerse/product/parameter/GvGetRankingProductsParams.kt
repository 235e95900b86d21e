/*
 * Carries a ready-built product list request with a location, "top_page" by default, and a flag
 * for showing brand names.
 */
package com.melravel.app.modules.growthVerse.product.parameter

import com.melravel.app.modules.growthVerse.product.request.GvGetProductListRequest
import com.melravel.libs.core.parameter.TcParameter

/**
 * ランキング商品取得用パラメータ。
 */
data class GvGetRankingProductsParams(
    val request: GvGetProductListRequest,
    val location: String = DEFAULT_LOCATION,
    // 商品にブランド名を表示するかどうか。
    val showBrandName: Boolean = false
) : TcParameter

private const val DEFAULT_LOCATION = "top_page"
