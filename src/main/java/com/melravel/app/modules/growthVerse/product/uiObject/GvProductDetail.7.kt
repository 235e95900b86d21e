package com.melravel.app.modules.growthVerse.product.uiObject

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.product.dto.GvProductDetailDto
import kotlinx.serialization.Serializable

/**
 * Detail model of a product. The companion turns a product DTO into it:
 * variations, sub images, size details, category values, colour groups and media items.
 */
@Serializable
data class GvProductDetail(
    val productId: String,
    val relatedProductIds: List<String>,
    val parentCategoryId: String?,
    val name: String,
    val brandName: String,
    val price: Int,
    val specialPrice: Int?,
    val earnedPoint: Int?,
    val reviewInfo: ReviewInfo?,
    val labels: List<String>,
    val saleLabels: List<String>,
    val specialSaleLabels: List<String>,
    val outline: String,
    val material: String?,
    val sizeDetails: List<SizeDetail>,
    val categoryAndOthers: CategoryAndOthers?,
    val productSubImages: List<ProductSubImage>,
    val variations: List<Variation>,
    val colorGroups: List<ColorGroup>,
    // 상세 이미지 영역에서 사용하는 메인/서브 이미지 통합 리스트
    val mediaItems: List<MediaItem>,
    val initialColorSelectionKey: String?,
    val initialMediaSelectionKey: String?,
    val shopStockUrl: String,


    val isLoading: Boolean,
    // 현재 상품과 연결된 전체 코디상품 원본
    val productCoordinates: List<MsCoordinate.ExView> = emptyList(),
    // 현재 상품과 함께 본 상품 영역에 사용할 관련 상품 리스트
    val relatedProducts: List<GvRankingProduct> = emptyList(),
    val frequentlyWatchedTogetherProducts: List<GvRankingProduct> = emptyList(),
    val recentlyViewedProducts: List<GvRankingProduct> = emptyList(),
    // 같은 상품(productId) 색상 묶음이 하나라도 찜 상태면 true
    val isFavorite: Boolean = false,
    val shouldRequireMemberLogin: Boolean = false,
) {
    /**
     * Prices here are Double. The product-level price fields truncate them to Int.
     */
    @Serializable
    data class Variation(
        val productVariationId: String,
        val colorName: String?,
        val colorCode: String?,
        val sizeName: String,
        val imageUrl: String?,
        val price: Double,
        val specialPrice: Double?,
        val offRate: Int?,
        val earnedPoint: Int?,
        val stock: Boolean,
        val stockMessage: String?,
        val buttonMessage: String,
        val buttonAction: String,
        val isFavorite: Boolean,
    )

    /**
     * displayColorCode is "" when the group key came from a variation id or index instead of a
     * colour code.
     */
    @Serializable
    data class ColorGroup(
        val selectionKey: String,
        val displayColorCode: String,
        val colorName: String,
        val imageUrl: String?,
        val variations: List<Variation>,
    )

    /**
     * colorSelectionKey and colorName are set only for VARIATION items. colorName stays null when
     * the group name is blank.
     */
    @Serializable
    data class MediaItem(
        val selectionKey: String,
        val type: MediaType,
        val imageUrl: String?,
        val colorSelectionKey: String? = null,
        val colorName: String? = null,
    )

    @Serializable
    enum class MediaType {
        VARIATION,
        SUB_IMAGE,
    }

    @Serializable
    data class ProductSubImage(
        val productSubImageNo: String,
        val productSubImageUrl: String?,
        val text: String,
    )

    companion object {
        internal fun fromDto(
            dto: GvProductDetailDto,
            favoriteVariationIds: Set<String> = emptySet(),
            reviewInfo: ReviewInfo? = null,
            relatedProducts: List<GvRankingProduct> = emptyList(),
            frequentlyWatchedTogetherProducts: List<GvRankingProduct> = emptyList(),
            recentlyViewedProducts: List<GvRankingProduct> = emptyList(),
            // 현재 상품과 연결된 전체 코디상품 원본
            productCoordinates: List<MsCoordinate.ExView> = emptyList(),
            shouldRequireMemberLogin: Boolean = false,
            // 상세 상품정보 영역 상단 sale/specialSale 라벨 그대로 노출할 값
            saleLabels: List<String> = emptyList(),
            specialSaleLabels: List<String> = emptyList(),
        ): GvProductDetail {
            // Favourites are resolved per variation id before grouping. The product-level
            // isFavorite is true if any variation matches.
            val variations = dto.variations.map { it.toVariation(favoriteVariationIds) }
            val productSubImages = dto.toProductSubImages()
            // Colour groups must be built before media items, which take their keys and images
            // from the groups.
            val colorGroups = buildColorGroups(variations)
            val mediaItems = buildMediaItems(colorGroups = colorGroups, productSubImages = productSubImages)

            // price is the lowest variation price truncated to Int, so 12900.9 becomes 12900, and
            // it is 0 when there are no variations. specialPrice is the lowest non-null special
            // price, and earnedPoint is the highest non-null value.
            return GvProductDetail(
                productId = dto.productId,
                relatedProductIds = dto.relatedProductIds,
                parentCategoryId = dto.parentCategoryId,
                name = dto.name,
                brandName = dto.brandName,
                price = variations.minOfOrNull { it.price }?.toInt() ?: 0,
                specialPrice = variations.mapNotNull { it.specialPrice }.minOrNull()?.toInt(),
                earnedPoint = variations.mapNotNull { it.earnedPoint }.maxOrNull(),
                reviewInfo = reviewInfo,
                // 목록에서 받은 sale/specialSale 텍스트를 그대로 사용
                labels = (saleLabels + specialSaleLabels).distinct(),
                saleLabels = saleLabels,
                specialSaleLabels = specialSaleLabels,
                outline = dto.outline,
                material = dto.material,
                sizeDetails = dto.toSizeDetails(),
                categoryAndOthers = dto.toCategoryAndOthers(),
                productSubImages = productSubImages,
                variations = variations,
                colorGroups = colorGroups,
                mediaItems = mediaItems,
                initialColorSelectionKey = colorGroups.firstOrNull()?.selectionKey,
                initialMediaSelectionKey = mediaItems.firstOrNull()?.selectionKey,
                shopStockUrl = dto.shopStockUrl,
                isLoading = false,
                productCoordinates = productCoordinates,
                relatedProducts = relatedProducts,
                frequentlyWatchedTogetherProducts = frequentlyWatchedTogetherProducts,
                recentlyViewedProducts = recentlyViewedProducts,
                isFavorite = variations.any { it.isFavorite },
                shouldRequireMemberLogin = shouldRequireMemberLogin,
            )
        }

        private fun GvProductDetailDto.toSizeDetails(): List<SizeDetail> {
            // 실제 응답 모델의 measurementInfo(sizeLabel/measurements[name,value]) 매핑
            return measurementInfo.map { size ->
                SizeDetail(
                    sizeLabel = size.sizeLabel,
                    sizeInfos = size.measurements.map { SizeInfo(key = it.name, value = it.value) },
                )
            }
        }

        private fun GvProductDetailDto.toProductSubImages(): List<ProductSubImage> {
            // 실제 응답 모델의 productSubImages 매핑
            return productSubImages.map { image ->
                ProductSubImage(
                    productSubImageNo = image.productSubImageNo,
                    productSubImageUrl = image.productSubImageUrl,
                    text = image.productSubImageText,
                )
            }
        }

        private fun buildMediaItems(
            colorGroups: List<ColorGroup>,
            productSubImages: List<ProductSubImage>,
        ): List<MediaItem> {
            val colorImages = colorGroups.map { group ->
                MediaItem(
                    selectionKey = group.selectionKey,
                    type = MediaType.VARIATION,
                    imageUrl = group.imageUrl,
                    colorSelectionKey = group.selectionKey,
                    colorName = group.colorName.takeIf { it.isNotBlank() },
                )
            }
            // The sort is on the number as a string, so "10" sorts before "2".
            val subImages = productSubImages.sortedBy { it.productSubImageNo }.map { image ->
                MediaItem(
                    selectionKey = "SUB_IMAGE_${image.productSubImageNo}",
                    type = MediaType.SUB_IMAGE,
                    imageUrl = image.productSubImageUrl,
                )
            }
            // Colour images always come before sub images, so when any colour group exists,
            // initialMediaSelectionKey points at the first colour.
            return colorImages + subImages
        }

        // measurements 중 name 키워드로 첫 값을 가져온다(없으면 null)
        private fun GvProductDetailDto.MeasurementInfo.valueOf(vararg keys: String): String? =
            measurements.firstOrNull { m -> keys.any { m.name.contains(it) } }?.value

        private fun GvProductDetailDto.toCategoryAndOthers(): CategoryAndOthers? {
            // 실제 응답 모델의 상품 매핑 정보를 상품정보 영역(카테고리/제품번호/소재/원산지/세탁법/지속가능이미지)으로 매핑
            val category = parentCategoryId?.takeIf { it.isNotBlank() }
            // Blank strings and blank URLs are treated the same as absent values.
            val materialText = material?.takeIf { it.isNotBlank() }
            val origin = countryOfOrigin?.takeIf { it.isNotBlank() }
            val washingScheme = laundryImageUrls.filter { it.isNotBlank() }
            val sustainableImages = sustainableImageUrls.filter { it.isNotBlank() }
            val productCode = productId.takeIf { it.isNotBlank() }
            // This returns null only when every mapped field is blank or empty. subject,
            // manufacturer and supplier are always null here.
            if (category == null && materialText == null && origin == null && washingScheme.isEmpty() && sustainableImages.isEmpty() && productCode == null) return null
            return CategoryAndOthers(
                categories = category?.let { ProductDetailValue(it) },
                subject = null,
                productNumber = productCode?.let { ProductDetailValue(it) },
                material = materialText?.let { ProductDetailValue(it) },
                originInformation = origin?.let { ProductDetailValue(it) },
                washingScheme = washingScheme,
                makeItSustainableExamples = sustainableImages,
                manufacturer = null,
                supplier = null,
            )
        }

        /**
         * Groups variations by colour in order of first appearance, because groupBy keeps
         * insertion order. Example: codes "01", " 01 " and "02" give two groups, "01" holding two
         * variations and "02" holding one.
         */
        internal fun buildColorGroups(variations: List<Variation>): List<ColorGroup> {
            return variations
                .mapIndexed { index, variation ->
                    val normalizedColorCode = variation.colorCode?.trim()?.takeIf { it.isNotBlank() }
                    // A variation without a colour code falls back to its own trimmed
                    // productVariationId, then to "variation_<index>". Each code-less variation
                    // becomes its own group unless two share an id.
                    val groupKey = normalizedColorCode
                        ?: variation.productVariationId.trim().takeIf { it.isNotBlank() }
                        ?: "variation_$index"
                    val displayColorCode = normalizedColorCode.orEmpty()
                    // The colour name is dropped when there is no colour code, so groups built
                    // from the fallback key never show a name.
                    val normalizedColorName = if (normalizedColorCode == null) {
                        ""
                    } else {
                        variation.colorName.orEmpty()
                    }
                    // The grouped copies carry the trimmed code and the cleared name. The
                    // variations list built in fromDto keeps the unchanged values.
                    Triple(groupKey, displayColorCode, variation.copy(
                        colorName = normalizedColorName,
                        colorCode = normalizedColorCode,
                    ))
                }
                .groupBy({ it.first }, { it.second to it.third })
                .map { (groupKey, pairs) ->
                    val displayColorCode = pairs.firstOrNull()?.first.orEmpty()
                    val groupedVariations = pairs.map { it.second }
                    // The name comes from the first variation in the group with a non-blank name.
                    // Groups without a colour code always get "".
                    val resolvedColorName = if (displayColorCode.isNotBlank()) {
                        groupedVariations.firstNotNullOfOrNull {
                            it.colorName?.takeIf { name -> name.isNotBlank() }
                        }.orEmpty()
                    } else {
                        ""
                    }
                    ColorGroup(
                        selectionKey = groupKey,
                        displayColorCode = displayColorCode,
                        colorName = resolvedColorName,
                        imageUrl = groupedVariations.firstNotNullOfOrNull {
                            // This is the first non-blank image in the group, or null when every
                            // variation lacks one.
                            it.imageUrl?.takeIf { url -> url.isNotBlank() }
                        },
                        variations = groupedVariations,
                    )
                }
        }

        private fun GvProductDetailDto.Variation.toVariation(favoriteVariationIds: Set<String>): Variation {
            // Trimming and turning blank values into null means grouping sees " " and a missing
            // value as the same thing.
            val safeColorName = colorVariationName?.trim()?.takeIf { it.isNotBlank() }
            val safeColorCode = colorVariationCode?.trim()?.takeIf { it.isNotBlank() }
            return Variation(
                productVariationId = productVariationId,
                colorName = safeColorName,
                colorCode = safeColorCode,
                sizeName = sizeName,
                imageUrl = imageUrl,
                price = price,
                specialPrice = specialPrice,
                offRate = offRate,
                earnedPoint = earnedPoint,
                stock = stock,
                stockMessage = stockMessage,
                buttonMessage = buttonMessage,
                buttonAction = buttonAction,
                isFavorite = favoriteVariationIds.contains(productVariationId),
            )
        }

    }
}
