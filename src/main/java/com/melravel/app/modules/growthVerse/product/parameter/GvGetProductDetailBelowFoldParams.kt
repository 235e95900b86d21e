package com.melravel.app.modules.growthVerse.product.parameter

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.libs.core.parameter.TcParameter

/**
 * 商品詳細画面の下半分を初期化するためのパラメーター
 */
data class GvGetProductDetailBelowFoldParams(
    val productDetail: GvProductDetail
) : TcParameter
