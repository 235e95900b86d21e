package com.melravel.app.modules.growthVerse.product.parameter

import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.libs.core.parameter.TcParameter

/**
 * 즐겨찾기 Object 정보를 동기화할 객체를 뜻함.
 *
 * @property products List<GvProduct>
 * - 즐겨찾기를 동기화할 Object들
 */
data class GvRefreshProductFavoriteParams(
    val products: List<GvProduct>
): TcParameter
