package com.melravel.app.modules.growthVerse.product.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 商品詳細取得用パラメーター。
 *
 * @property productCode 取得対象の商品コード。
 */
data class GvGetProductDetailParams(
    val productCode: String
) : TcParameter
