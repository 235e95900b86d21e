package com.melravel.app.modules.zalvinix.log.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * 상품 정보 전송 시 사용하는 파라미터
 *
 * 사용 예시:
 * ```kotlin
 * ZalvinixSendProductInfoParam(
 *     brand = "Nike",
 *     productCategory = "Tank tops",
 *     productId = "prod_12345",
 *     productName = "상품명",
 *     productPrice = 99000,
 *     skuId = "sku_67890"
 * )
 * ```
 *
 * @property brand 브랜드 이름
 * @property productCategory 상품 카테고리
 * @property productId 상품 ID
 * @property productName 상품 이름
 * @property productPrice 상품 가격
 * @property skuId SKU ID
 *
 */
data class ZalvinixSendProductInfoParam(
    val brand: String?,
    val productCategory: String?,
    val productId: String?,
    val productName: String?,
    val productPrice: Int?,
    val skuId: String?
) : TcParameter
