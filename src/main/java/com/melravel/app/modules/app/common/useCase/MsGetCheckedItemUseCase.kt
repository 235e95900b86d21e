package com.melravel.app.modules.app.common.useCase

import com.melravel.app.modules.app.common.uiObject.MsCheckedItem
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import com.melravel.app.modules.growthVerse.product.service.GvProductReviewService
import com.melravel.app.modules.growthVerse.product.service.GvProductService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import org.koin.core.annotation.Factory

@Factory
class MsGetCheckedItemUseCase(
    private val productService: GvProductService,
    private val reviewService: GvProductReviewService,
) : TcUseCaseNoParam<List<MsCheckedItem>>() {

    /** 기본 조회 상품 개수 */
    companion object {
        /**
         * This cap applies when block() runs; callers that need a different limit go through
         * get().
         */
        private const val DEFAULT_MAX_DISPLAY = 30
        /**
         * Both entry points pass this display location to getCheckedItem.
         */
        private const val LOCATION = "top_page"
    }

    /**
     * 매개변수 없이 체크된 상품 목록 조회
     */
    override suspend fun block(): List<MsCheckedItem> {
        return loadCheckedItems(DEFAULT_MAX_DISPLAY)
    }

    /**
     * 체크된 상품 목록 조회 (maxDisplay 지정)
     *
     * @param maxDisplay 표시할 최대 상품 개수
     */
    suspend fun get(maxDisplay: Int): Result<List<MsCheckedItem>> {
        // Unlike block(), an exception from any service call comes back here as Result.failure
        // instead of being thrown.
        return runCatching { loadCheckedItems(maxDisplay) }
    }

    /**
     * 체크된 상품 목록 로드 및 DTO → MsCheckedItem 변환
     */
    private suspend fun loadCheckedItems(maxDisplay: Int): List<MsCheckedItem> {
        // 1. 체크된 상품 조회
        val checkedItems = productService.getCheckedItem(
            location = LOCATION,
            maxDisplay = maxDisplay
        )

        // 2. 각 상품의 리뷰 정보 일괄 조회
        val ratingMap = reviewService.fetchReviewRatingMap(
            productCodes = checkedItems.map { it.productId }
        )

        // 3. 즐겨찾기 상품 ID 조회
        val favoriteProductIds = productService.getFavoriteProductIdsForMember()

        // 4. 할인 라벨 생성을 위한 GvProduct 변환
        val itemProductDtos = productService.buildProductsWithSaleLabels(
            dtos = checkedItems,
            favoriteProductIds = favoriteProductIds
        )

        // 4-1. 상품 식별자 기반 매핑: productId + variationId → GvProduct
        //      (checkedItems 내 중복 productId/variationId 덮어씌움 방지)
        val itemProductDtoMap = itemProductDtos.associateBy {
            "${it.productId}_${it.variationId}"
        }

        // 5. DTO → MsCheckedItem 변환
        //    - saleText, saleLabels, specialSaleLabels: GvProduct에서 가져옴
        return checkedItems.map { dto ->
            // itemProductDto는 productId + variationId로 특정 상품을 정확히 식별
            // (checkedItems에 같은 productId가 여러 variant로 포함될 수 있음)
            val itemProductDto = itemProductDtoMap["${dto.productId}_${dto.productVariationId ?: ""}"]

            // If no built product matches the key, saleText stays null, the label lists stay empty
            // and isFavorite is false. The shop name then falls back to shopName, then brandName,
            // then an empty string. Ratings are keyed by productId only, so all variants of one
            // product share the same review summary.
            dto.toCheckedItem(
                saleText = itemProductDto?.saleText,
                saleLabels = itemProductDto?.saleLabels ?: emptyList(),
                specialSaleLabels = itemProductDto?.specialSaleLabels ?: emptyList(),
                reviewSummary = ratingMap[dto.productId],
                isFavorite = itemProductDto?.isFavorite == true,
                displayShopName = itemProductDto?.itemShopName ?: dto.shopName ?: dto.brandName ?: "",
            )
        }
    }

    // =========================================================================
    // DTO → MsCheckedItem 매핑 확장 함수
    // =========================================================================

    /**
     * GvProductDto → MsCheckedItem 변환
     *
     * @param saleText 할인 텍스트
     * @param saleLabels 할인 라벨 목록
     * @param specialSaleLabels 특별할인 라벨 목록
     * @param reviewSummary 리뷰 요약 정보 (평균 평점, 리뷰 수)
     * @param isFavorite 즐겨찾기 여부
     */
    private fun GvProductDto.toCheckedItem(
        saleText: String?,
        saleLabels: List<String>,
        specialSaleLabels: List<String>,
        reviewSummary: GvProductReviewService.ReviewRatingSummary?,
        isFavorite: Boolean,
        displayShopName: String,
    ): MsCheckedItem {
        // discountedPrice stays null when there is no special price, while discountRatio falls back to 0.
        return MsCheckedItem(
            // 기본 상품 정보
            productId = productId,
            shopName = displayShopName,
            // 상품명
            productName = name,
            // 상품 이미지 URL
            productImageUrl = imageUrl,
            // 일반 가격
            price = price.toInt(),
            // 특가
            discountedPrice = specialPrice?.toInt(),
            // 할인율 (offRate)
            discountRatio = offRate ?: 0,

            // 할인 텍스트
            saleText = saleText,

            // 특별할인 라벨 목록
            specialSaleLabels = specialSaleLabels,

            // 할인 라벨 목록
            saleLabels = saleLabels,

            // 리뷰 정보
            reviewCount = reviewSummary?.reviewCount,
            rateAverage = reviewSummary?.rateAverage,

            // 즐겨찾기 상태
            isFavorite = isFavorite,

            // 매진 여부: !stock
            isSoldOut = !stock,
        )
    }
}
