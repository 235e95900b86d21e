package com.melravel.app.modules.growthVerse.product.uiObject

import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import kotlinx.serialization.Serializable

/**
 * 랭킹 제품 정보 리스트 데이터 모델
 *
 * 제품 목록에서 사용하는 데이터 모델입니다.
 *
 * @property productId 제품 고유 ID
 * @property rankNo 랭킹 순번 (1~)
 * @property productName 제품명
 * @property productImageUrl 제품 대표 이미지 URL
 * @property price 원가
 * @property discountedPrice 할인가 (없으면 null)
 * @property discountRatio 할인율(%)
 * @property shopName 판매자명 (없으면 null)
 * @property saleText 판매 문구
 * @property isFavorite 찜 여부
 * @property isSoldOut 품절 여부
 */
@Serializable
data class GvRankingProduct(
    val productId: String,
    val rankNo: Int,
    val productName: String,
    val productImageUrl: String,
    val price: Int,
    val discountedPrice: Int? = null,
    val discountRatio: Int,
    val shopName: String? = null,
    val saleText: String? = null,
    val isFavorite: Boolean = false,
    val isSoldOut: Boolean
) {
    companion object {
        /**
         * [GvProductDto] 리스트를 순번이 매겨진 [GvRankingProduct] 목록으로 변환합니다.
         *
         * @param dtoList 변환할 제품 DTO 리스트
         * @return 순번(1부터)이 할당된 [GvRankingProduct] 리스트
         */
        internal fun fromDtoList(dtoList: List<GvProductDto>): List<GvRankingProduct> {
            val dtoListSize = dtoList.size
            // Pre-incremented per item, so ranks run 1, 2, 3 in input order; an empty list yields
            // an empty result.
            var rankIndex = 0
            return ArrayList<GvRankingProduct>(dtoListSize).apply {
                dtoList.forEach { eachProductDto ->
                    val discountedPrice = eachProductDto.specialPrice
                    // The ratio truncates toward zero: price 3000 with special 2000 gives 33. It
                    // is 0 without a special price or when price is zero or negative, which avoids
                    // dividing by zero. Prices truncate to whole numbers, and isSoldOut is the
                    // negation of stock.
                    add(
                        GvRankingProduct(
                            productId = eachProductDto.productId,
                            rankNo = ++rankIndex,
                            productName = eachProductDto.name,
                            productImageUrl = eachProductDto.imageUrl,
                            price = eachProductDto.price.toInt(),
                            discountedPrice = discountedPrice?.toInt(),
                            discountRatio = if (discountedPrice == null || eachProductDto.price <= .0) 0
                            else (((eachProductDto.price - discountedPrice) / eachProductDto.price) * 100).toInt(),
                            shopName = eachProductDto.shopName,
                            isSoldOut = !eachProductDto.stock
                        )
                    )
                }
            }
        }
    }
}
