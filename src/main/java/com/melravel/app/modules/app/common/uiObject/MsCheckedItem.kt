package com.melravel.app.modules.app.common.uiObject

import com.melravel.libs.core.uiObject.base.TcUIObject

/**
 * 검색 결과 요소 UI Object
 */
data class MsCheckedItem(
    val productId: String, // 상품 ID
    val shopName: String, // 샵 이름
    val productName: String, // 상품 이름
    val productImageUrl: String, // 상품 이미지 URL
    val price: Int, // 가격
    val discountedPrice: Int?, // 할인된 가격
    val discountRatio: Int, // 할인율
    val saleText: String?, // 세일 텍스트
    val saleLabels: List<String>, // 세일 라벨
    val specialSaleLabels: List<String>, // 특수 세일 라벨
    val reviewCount: Int? = null, // 리뷰 개수
    val rateAverage: Float? = null, // 평균 평점
    val isFavorite: Boolean, // 찜 여부
    val isSoldOut: Boolean, // 매진 여부
) : TcUIObject
