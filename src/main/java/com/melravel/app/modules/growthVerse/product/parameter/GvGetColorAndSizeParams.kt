package com.melravel.app.modules.growthVerse.product.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * カラー・サイズ情報取得用のパラメータ
 */
data class GvGetColorAndSizeParams(
    val productId: String
) : TcParameter
