package com.melravel.app.modules.growthVerse.search.dto

// ==================== Presentation Layer DTOs ====================

/**
 * AI 텍스트 검색 결과 DTO
 * 
 * Presentation Layer에서 사용하는 데이터 객체
 * Response와 분리하여 UI에 최적화된 구조
 */
data class GvAiTextSearchDto(
    /** 상품 리스트 */
    val products: List<GvAiTextSearchProductDto> = emptyList(),
    
    /** 시맨틱 검색 여부 */
    val semanticSearchFlag: Boolean = false,
    
    /** 검색 제한 개수 */
    val limit: Int? = null,
    
    /** 입력 사용자 ID */
    val inputUserId: String? = null,
    
    /** 입력 세션 ID */
    val inputSessionId: String? = null,
    
    /** A/B 테스트 플래그 */
    val abtestFlag: String? = null
) {
    /**
     * 상품 정보 DTO
     * 
     * UI 표시에 필요한 상품 데이터
     */
    data class GvAiTextSearchProductDto(
        /** 상품 ID */
        val itemId: String? = null,
        
        /** 상품 제목 */
        val itemTitle: String? = null,
        
        /** 정가 */
        val itemPrice: Int? = null,
        
        /** 할인가 */
        val itemSpecialPrice: Int? = null,
        
        /** 상품 이미지 URL */
        val itemImageUrl: String? = null,
        
        /** 브랜드명 */
        val itemBrandName: String? = null,
        
        /** 쇼핑몰명 */
        val itemShopName: String? = null,
        
        /** 할인율 */
        val itemPriceOffRate: Int? = null,
        
        /** 아이콘 플래그 */
        val itemIconFlg: String? = null,
        
        /** 재고 */
        val itemStock: Int? = null
    )
}
