package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 상품 즐겨찾기 이벤트를 전송할 때 사용하는 파라미터
 *
 * 사용 예시:
 * ```kotlin
 * // Favorite 이벤트
 * ZalvinixSendFavoriteProductParam(
 *     isUnfavorite = false,
 *     productId = "prod_12345",
 *     productName = "상품명",
 *     skuId = "sku_67890"
 * )
 *
 * // Unfavorite 이벤트
 * ZalvinixSendFavoriteProductParam(
 *     isUnfavorite = true,
 *     productId = "prod_12345",
 *     productName = "상품명",
 *     skuId = "sku_67890"
 * )
 * ```
 *
 * @property isUnfavorite unfavorite 이벤트 여부 (true: unfavorite, false/null: favorite)
 * @property productId 상품 ID
 * @property productName 상품 이름
 * @property skuId SKU ID
 */
data class ZalvinixSendFavoriteProductParam(
    val isUnfavorite: Boolean?,
    val productId: String?,
    val productName: String?,
    val skuId: String?,
) : TcParameter
