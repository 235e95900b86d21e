/*
 * Maps a product list response into GvSearchProductListDto by converting each product with its own
 * toDto.
 */
@file:JvmName("GvSearchProductListDtoKt")

package com.melravel.app.modules.growthVerse.search.dto

import com.melravel.app.modules.growthVerse.product.response.GvProductListResponse

/**
 * 상품 리스트 응답을 DTO로 변환
 */
fun GvProductListResponse.toDto(): GvSearchProductListDto {
    // If products or the total count are missing, they fall back to an empty list and zero.
    return GvSearchProductListDto(
        products = response.products?.map { it.toDto() } ?: emptyList(),
        totalCount = response.productTotalCount ?: 0
    )
}
