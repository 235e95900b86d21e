/*
 * Turns product DTOs from the product, recommendation and AI text search responses into one
 * serializable GvProduct display model. Missing text becomes an empty string and missing numbers
 * become 0. Sale text and labels arrive as a SaleInfo, either passed to fromDto or built by a
 * caller-supplied resolveSaleInfo from the parsed icon flags and off rate. The companion also
 * builds and extends favorite-state maps keyed by variationId from each model's isFavorite flag.
 */
package com.melravel.app.modules.growthVerse.search.uiObject

import com.melravel.app.modules.growthVerse.favorite.uiObject.GvFavoriteProductCode
import com.melravel.app.modules.growthVerse.product.dto.GvProductDto
import com.melravel.app.modules.growthVerse.recommend.dto.GvInfiniteRecommendDto
import com.melravel.app.modules.growthVerse.search.dto.GvAiTextSearchDto
import com.melravel.libs.core.uiObject.TcFavoriteState
import kotlinx.serialization.Serializable

@Serializable
data class GvProduct(
    val productId: String,
    val variationId: String,
    val itemTitle: String,
    val itemPrice: Int,
    val itemSpecialPrice: Int?,
    val itemImageUrl: String,
    val itemBrandName: String,
    val itemShopName: String,
    val itemPriceOffRate: Int,
    val saleText: String? = null,
    val saleLabels: List<String> = emptyList(),
    val specialSaleLabels: List<String> = emptyList(),
    val isFavorite: Boolean = false,
    val isSoldOut: Boolean = false,
    val reviewCount: Int? = null,
    val rateAverage: Float? = null,
) {
    companion object {

        /**
         * 쉼표로 구분된 아이콘 플래그 문자열을 정수 목록으로 변환
         * format: "104,105,17"
         */
        internal fun parseIconFlags(iconFlags: String?): List<Int> {
            // Null, empty or whitespace-only input returns an empty list before any splitting.
            if (iconFlags.isNullOrBlank()) return emptyList()
            return iconFlags
                .split(",")
                .mapNotNull {
                    // Entries that are not integers after trimming are dropped rather than
                    // failing, so " 104, x,17" gives [104, 17].
                    it.trim().toIntOrNull()
                }
        }

        /**
         * An explicit itemShopName wins over dto.shopName. A null productVariationId or brandName
         * becomes an empty string, and a false stock marks the product sold out.
         */
        internal fun fromDto(
            dto: GvProductDto,
            isFavorite: Boolean,
            saleInfo: SaleInfo = SaleInfo(),
            itemShopName: String? = null,
            reviewCount: Int? = null,
            rateAverage: Float? = null,
        ): GvProduct = GvProduct(
            productId = dto.productId,
            variationId = dto.productVariationId ?: "",
            itemTitle = dto.name,
            itemPrice = dto.price.toInt(),
            itemSpecialPrice = dto.specialPrice?.toInt(),
            itemImageUrl = dto.imageUrl,
            itemBrandName = dto.brandName ?: "",
            itemShopName = itemShopName ?: (dto.shopName ?: ""),
            itemPriceOffRate = parseOffRate(dto.offRate),
            saleText = saleInfo.saleText,
            saleLabels = saleInfo.saleLabels,
            specialSaleLabels = saleInfo.specialSaleLabels,
            isFavorite = isFavorite,
            isSoldOut = !dto.stock,
            reviewCount = reviewCount,
            rateAverage = rateAverage,
        )

        /**
         * A product counts as favorite only if its productId is in the set. Sale info, shop name
         * override and review data stay at their defaults.
         */
        internal fun fromDtoList(
            dtos: List<GvProductDto>,
            favoriteProductIds: Set<String>,
        ): List<GvProduct> = dtos.map { dto ->
            fromDto(dto = dto, isFavorite = favoriteProductIds.contains(dto.productId))
        }

        /**
         * A missing off rate is shown as 0.
         */
        private fun parseOffRate(offRate: Int?): Int = offRate ?: 0

        /**
         * Only favorite products get an entry, keyed by variationId. If two products share a
         * variationId, associate keeps the later one.
         */
        internal fun buildFavoriteStateMap(
            products: List<GvProduct>,
        ): Map<String, TcFavoriteState<GvFavoriteProductCode>> =
            products
                .filter { it.isFavorite }
                .associate { product ->
                    product.variationId to TcFavoriteState.Favorite(GvFavoriteProductCode(product.productId, product.variationId))
                }

        internal fun mergeFavoriteStateMap(
            currentFavoriteStateMap: Map<String, TcFavoriteState<GvFavoriteProductCode>>,
            newProducts: List<GvProduct>,
        ): Map<String, TcFavoriteState<GvFavoriteProductCode>> {
            // Keys already present are skipped, so the state held for a variationId is never
            // replaced by the favorite flag of a newly loaded product.
            val newFavoriteStateMap = newProducts
                .filter { it.isFavorite && !currentFavoriteStateMap.containsKey(it.variationId) }
                .associate { product ->
                    product.variationId to TcFavoriteState.Favorite(GvFavoriteProductCode(product.productId, product.variationId))
                }

            return currentFavoriteStateMap.let {
                // The filter has already removed overlapping keys, so plus only adds entries and
                // returns a new map without changing the current one.
                it + newFavoriteStateMap
            }
        }

        // 추천 상품
        internal fun GvInfiniteRecommendDto.GvInfiniteRecommendProductDto.toGvProduct(
            resolveSaleInfo: (List<Int>, Int?) -> SaleInfo,
        ): GvProduct {
            // The single item id fills both productId and variationId, so favorite maps key these
            // items by that id. A null id becomes an empty string.
            val id = itemId ?: ""
            val tagIds = parseIconFlags(itemIconFlg)
            // The raw nullable off rate goes to resolveSaleInfo, while the stored itemPriceOffRate
            // falls back to 0.
            val saleInfo = resolveSaleInfo(tagIds, itemPriceOffRate)

            // isFavorite is always false here. Only an itemStock of exactly 0 marks the item sold
            // out, so a null stock counts as in stock.
            return GvProduct(
                productId = id,
                variationId = id,
                itemTitle = itemTitle ?: "",
                itemPrice = itemPrice ?: 0,
                itemSpecialPrice = itemSpecialPrice,
                itemImageUrl = itemImageUrl ?: "",
                itemBrandName = itemBrandName ?: "",
                itemShopName = itemShopName ?: "",
                itemPriceOffRate = itemPriceOffRate ?: 0,
                saleText = saleInfo.saleText,
                saleLabels = saleInfo.saleLabels,
                specialSaleLabels = saleInfo.specialSaleLabels,
                isFavorite = false,
                isSoldOut = itemStock == 0,
            )
        }

        // AI 텍스트검색 상품
        internal fun GvAiTextSearchDto.GvAiTextSearchProductDto.toGvProduct(
            resolveSaleInfo: (List<Int>, Int?) -> SaleInfo,
        ): GvProduct {
            val id = itemId ?: ""
            val tagIds = parseIconFlags(itemIconFlg)
            val saleInfo = resolveSaleInfo(tagIds, itemPriceOffRate)

            // Same mapping as the recommendation item: one id for both keys, favorite false, and
            // sold out only when itemStock equals 0.
            return GvProduct(
                productId = id,
                variationId = id,
                itemTitle = itemTitle ?: "",
                itemPrice = itemPrice ?: 0,
                itemSpecialPrice = itemSpecialPrice,
                itemImageUrl = itemImageUrl ?: "",
                itemBrandName = itemBrandName ?: "",
                itemShopName = itemShopName ?: "",
                itemPriceOffRate = itemPriceOffRate ?: 0,
                saleText = saleInfo.saleText,
                saleLabels = saleInfo.saleLabels,
                specialSaleLabels = saleInfo.specialSaleLabels,
                isFavorite = false,
                isSoldOut = itemStock == 0,
            )
        }
    }

    /**
     * The defaults mean no sale text and no labels, which is what fromDto uses when no SaleInfo is
     * given.
     */
    data class SaleInfo(
        val saleText: String? = null,
        val saleLabels: List<String> = emptyList(),
        val specialSaleLabels: List<String> = emptyList(),
    )

    /**
     * 전환 키 생성 - "{screenUniqueKey}{productId}_{variationId}_{index}"
     */
    fun uniqueTransitionKey(
        screenUniqueKey: String,
        index: Int,
    ): String = "${screenUniqueKey}${productId}_${variationId}_${index}"
}
