package com.melravel.app.modules.revico.domain

import com.melravel.app.modules.revico.dto.StaffRecommendProduct

/**
 * 직원 추천 상품 항목 정보
 * @param productCd 제품 코드
 * @param productName 제품 명
 * @param variationGroup 제품 차이 그룹명
 * @param variationName1 제품 차이값 명1
 * @param variationName2 제품 차이값 명2
 * @param productImageUrl 제품 이미지 URL
 * @param productPageUrl 제품 페이지 URL
 * @param comment 코멘트
 */
data class StaffRecommendProductInfo(
    val productCd: String,
    val productName: String?,
    val variationGroup: String?,
    val variationName1: String?,
    val variationName2: String?,
    val productImageUrl: String?,
    val productPageUrl: String?,
    val comment: String?
) {
    companion object {
        /**
         * Only productCd is non-null. Every other field is copied without substituting defaults,
         * so callers must handle a null name, variation values, URLs and comment.
         */
        fun fromDto(dto: StaffRecommendProduct): StaffRecommendProductInfo {
            return StaffRecommendProductInfo(
                productCd = dto.productCd,
                productName = dto.productName,
                variationGroup = dto.variationGroup,
                variationName1 = dto.variationName1,
                variationName2 = dto.variationName2,
                productImageUrl = dto.productImageUrl,
                productPageUrl = dto.productPageUrl,
                comment = dto.comment
            )
        }
    }
}
