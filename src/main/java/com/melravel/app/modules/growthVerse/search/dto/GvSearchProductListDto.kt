package com.melravel.app.modules.growthVerse.search.dto

import com.melravel.app.modules.growthVerse.product.dto.GvProductDto

/**
 * 상품 리스트 DTO
 * 
 * UI 표시에 최적화된 상품 리스트 데이터
 */
data class GvSearchProductListDto(
    /** 상품 리스트 */
    val products: List<GvProductDto> = emptyList(),
    
    /** 전체 상품 개수 */
    val totalCount: Int = 0
)
