package com.melravel.app.modules.growthVerse.product.parameter

import com.melravel.app.modules.growthVerse.product.uiObject.GvProductDetail
import com.melravel.libs.core.parameter.TcParameter

/**
 * 상품 상세 페이지의 즐겨찾기 상태를 새로고침할 때 전달할 객체를 뜻함.
 *
 * @property productDetail GvProductDetail
 * - 즐겨찾기 새로고침의 대상이 될 상품 상세 상태를 나타내는 객체
 */
data class GvRefreshProductDetailFavoritesParams(
    val productDetail: GvProductDetail
): TcParameter
