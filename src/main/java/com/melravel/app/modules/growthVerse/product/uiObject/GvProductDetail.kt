package com.melravel.app.modules.growthVerse.product.uiObject

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.app.modules.growthVerse.product.dto.GvProductDetailDto
import com.melravel.libs.core.uiObject.TcFavoriteState
import kotlinx.serialization.Serializable

/**
 * Detail model of a product. The companion turns a product DTO into it: variations, sub images,
 * size details, category values, colour groups and media items.
 *
 * Kotlin serialization uses the constructor property names as keys, so renaming a property changes
 * the serialized form. Only productId, productName, brandName and price lack defaults, so decoding
 * fails if any is missing; every other field falls back to an empty list, null or false.
 */
@Serializable
data class GvProductDetail(
    // 기본 식별 정보
    val productId: String,
    val relatedProductIds: List<String> = listOf(),
    val parentCategoryId: String? = null,
    val productName: String,
    val brandName: String,
    // 가격 정보
    val price: Int, // 할인 전 가격 (e.g., 104000)
    val discountedPrice: Int? = null, // 할인 후 가격 (e.g., 59400)
    val earnedPoint: Int? = null,
    // 리뷰 요약
    /** 상품 리뷰 정보입니다. */
    val reviewInfo: ReviewInfo? = null,
    // 태그, 라벨, 설명
    val productTags: List<String> = listOf(), // 상품 태그 (e.g., "깊고 거친 네이비 데님...", "데님")
    val saleLabels: List<String> = listOf(), // (e.g., "INTREND KS", "핏한 체형표기를..", "조금 팍팍해요", "립적으로...")
    val specialSaleLabels: List<String> = listOf(), // (e.g., "단독", "단독 코랄 연출..", "재질 등")
    val description: String? = null, // (상품 설명 텍스트)
    // 상세 정보 (상품고시정보 등)
    val material: String? = null, // 소재 (e.g., "목화 : 100%; 옥수수에서 추출한 PLA : 100%")
    val sizeDetails: List<SizeDetail> = listOf(), // 사이즈 상세 (e.g., S(26), M(27), LMXL(28))
    val categoryAndOthers: CategoryAndOthers? = null,
    val productSubImages: List<ProductSubImage> = listOf(),
    val variations: List<Variation> = listOf(), // 사이즈명 변형들
    val colorGroups: List<ColorGroup> = listOf(), // 컬러별 그룹 (e.g., "블랙" 컬러 옵션)
    // 상세 이미지 영역에서 사용하는 메인/서브 이미지 통합 리스트
    val mediaItems: List<MediaItem> = listOf(), // "대표 미디어" + 변형 이미지 목록
    val selectedColorCode: String? = null,
    val selectedMediaKey: String? = null, // 현재 선택된 이미지 키 (대표 이미지 또는 새 이미지)
    val shopStockUrl: String? = null,
    val shouldShowPointTooltip: Boolean = false, // UI 표시용 플래그
    // 현재 상품과 연결된 전체 코디상품 원본
    val productCoordinatesList: List<MsCoordinate> = listOf(),
    /** 상품 상세 정보 UI 섹션 및 하단 추천상품 데이터 */
    val relatedProducts: List<GvRankingProduct> = listOf(), // Other related items
    val frequentlyWatchedTogetherProducts: List<GvRankingProduct> = listOf(),
    val recentlyViewedProducts: List<GvRankingProduct> = listOf(),
    // 같은 상품(productId) 색상 묶음이 하나라도 찜 상태면 true
    val isFavorite: Boolean = false,
    /** 회원 로그인이 필요한지 여부입니다. */
    val shouldRequireMemberLogin: Boolean = false,
    val isLoading: Boolean = false,
    // 상품 상세 정보 (model image, section, badge, care, eco and shipping notes)
    val modelImageUrl: String? = null,
    val sectionTitle: String? = null,
    val badge: String? = null,
    val craft: ProductDetailValue? = null,
    val careInstructions: ProductDetailValue? = null,
    val eco: ProductDetailBullets? = null,
    val ship: ProductDetailBullets? = null,
    val note: String? = null,
    // basic info, spec map, rating overview and variation of the product
    val id: String? = null,
    val name: String? = null,
    val basicInfo: BasicInfo? = null,
    val specMap: Map<String, String> = emptyMap(),
    val ratingOverview: RatingOverview? = null,
    val variation: GvProductVariation? = null,
    val images: List<String> = emptyList(),
    // brand, images, delivery and shop information
    val brandId: String? = null,
    val productNameEn: String? = null,
    val heroImageUrl: String? = null,
    val productImages: List<String> = emptyList(),
    val reviewCount: Int? = null,
    val rate: Double? = null,
    val brandNameEn: String? = null,
    val delivery: String? = null,
    val oneDayDelivery: Boolean = false,
    val existShoppingMall: Boolean = false,
    val sizeInfos: List<SizeInfo> = emptyList(),
    val sizeGuideUrl: String? = null,
    val productInfoImageUrl: String? = null,
    val infoNotice: String? = null,
    val exchangeInfo: String? = null,
    // full name, design/style codes, spec and review lists. Absent list and summary fields decode
    // as null, not as an empty list.
    val fullName: String? = null,
    val imageUrl: String? = null,
    val basePrice: Double? = null,
    val productDescription: String? = null,
    val productPriceInfo: String? = null,
    val designCodes: List<DesignCode>? = null,
    val styleCodes: List<StyleCode>? = null,
    val style6Images: List<Style6Image>? = null,
    val specInfo: List<SpecItem>? = null,
    val productReviewList: List<ProductReviewResponse>? = null,
    val productReviewSummary: ProductReviewSummary? = null,
    val productVariations: List<Variation>? = null,
) {
    internal fun withCategoryName(categoryName: String?): GvProductDetail {
        // A blank or null name, or missing category details, leaves the detail unchanged.
        if (categoryName.isNullOrBlank()) return this
        val detail = categoryAndOthers ?: return this
        return copy(
            categoryAndOthers =
                detail.copy(
                    categoryName = ProductDetailValue(categoryName),
                ),
        )
    }

    /** 현재 선택 색상에 대응하는 색상 그룹입니다. 일치하는 그룹이 없으면 첫 번째 그룹을 사용합니다. */
    internal fun selectedColorGroup(): ColorGroup? {
        return colorGroups.firstOrNull { it.selectionKey == selectedColorCode }
            ?: colorGroups.firstOrNull()
    }

    /** 현재 선택 미디어 항목입니다. 일치하는 항목이 없으면 첫 번째 항목을 사용합니다. */
    internal fun selectedMediaItem(): MediaItem? {
        return mediaItems.firstOrNull { it.selectionKey == selectedMediaKey }
            ?: mediaItems.firstOrNull()
    }

    /** 현재 선택 미디어가 색상/옵션 미디어일 때 연결된 ColorGroup을 반환합니다. */
    internal fun selectedMediaColorGroup(): ColorGroup? {
        val mediaItem = selectedMediaItem() ?: return null
        // Only VARIATION media link to a color group. Primary and sub images return null.
        if (mediaItem.type != MediaType.VARIATION) return null
        val colorSelectionKey = mediaItem.colorSelectionKey ?: return null
        return colorGroups.firstOrNull { it.selectionKey == colorSelectionKey }
    }

    /** 선택 색상 그룹의 첫 variation이며, 없으면 전체 첫 variation입니다. */
    internal fun displayVariation(): Variation? {
        return selectedColorGroup()?.variations?.firstOrNull()
            ?: variations.firstOrNull()
    }

    /** 메인 카드에 표시할 현재 대표 이미지입니다. */
    internal fun currentImageUrl(): String? {
        // The image is taken from the selected media first, then the selected color group, then
        // the displayed variation.
        return selectedMediaItem()?.imageUrl
            ?: selectedColorGroup()?.imageUrl
            ?: displayVariation()?.imageUrl
    }

    /** 색상을 변경하면 미디어 선택도 해당 색상의 미디어로 함께 이동합니다. */
    internal fun withSelectedColorCode(colorCode: String?): GvProductDetail {
        // The requested code is trimmed before matching. An unknown or null code falls back to the
        // first group's key, and with no groups the selected color becomes null.
        val selectedColorKey = colorGroups.firstOrNull { it.selectionKey == colorCode?.trim() }?.selectionKey
            ?: colorGroups.firstOrNull()?.selectionKey
        val candidateMediaKey =
            mediaItems.firstOrNull {
                it.type == MediaType.VARIATION && it.colorSelectionKey == selectedColorKey
            }?.selectionKey
        // If no VARIATION media item belongs to the chosen color, the previous media selection is
        // kept, so it may show a different color than the one selected.
        return copy(
            selectedColorCode = selectedColorKey,
            selectedMediaKey = candidateMediaKey ?: selectedMediaKey,
        )
    }

    /** 미디어 선택을 바꾸고, 색상 미디어이면 연결된 색상도 함께 선택합니다. */
    internal fun withSelectedMediaKey(selectionKey: String?): GvProductDetail {
        // An unknown or null key falls back to the first media item, so the selection is null only
        // when there are no media items.
        val selectedMedia = mediaItems.firstOrNull { it.selectionKey == selectionKey?.trim() }
            ?: mediaItems.firstOrNull()
        // Only VARIATION media move the color selection. Other media keep the current color, or
        // take the first group's key when none is selected.
        val nextColorCode = selectedMedia?.takeIf { it.type == MediaType.VARIATION }?.colorSelectionKey
            ?: selectedColorCode
            ?: colorGroups.firstOrNull()?.selectionKey
        return copy(
            selectedColorCode = nextColorCode,
            selectedMediaKey = selectedMedia?.selectionKey,
        )
    }

    /** 상품 대표 이미지를 첫 번째 미디어 항목으로 추가하고 선택합니다. */
    internal fun withPrimaryImageAsFirstMediaItem(primaryImageUrl: String?): GvProductDetail {
        if (primaryImageUrl.isNullOrBlank()) return this

        val primaryMediaItem = MediaItem(
            selectionKey = PRIMARY_IMG_SELECTION_KEY,
            type = MediaType.PRIMARY,
            imageUrl = primaryImageUrl,
        )
        // Any existing PRIMARY items are dropped so the list holds exactly one, and its
        // PRIMARY_IMG_SELECTION_KEY must match the selection set below.
        val otherMediaItems = mediaItems.filterNot { it.type == MediaType.PRIMARY }
        return copy(
            mediaItems = listOf(primaryMediaItem) + otherMediaItems,
            selectedMediaKey = PRIMARY_IMG_SELECTION_KEY,
        )
    }

    /** 하단 액션 상태입니다. 재고가 있는 첫 variation을 우선 사용합니다. */
    internal fun cvStateForFooter(): GvCvActionState {
        // The first in-stock variation wins over the displayed one, so the footer can describe a
        // variation of another color. With no variations at all, the default state is used.
        val variation = variations.firstOrNull { it.stock } ?: displayVariation() ?: return GvCvActionState.default()
        return GvCvActionState.create(
            productId,
            variation.productVariationId,
            variation.buttonMessage,
            variation.buttonAction,
            variation.stockMessage,
            variation.stock,
        )
    }

    /** 변경된 variation 목록으로 색상 그룹을 재생성합니다. */
    private fun rebuildColorGroups(updatedVariations: List<Variation>): List<ColorGroup> {
        return Companion.buildColorGroups(updatedVariations)
    }

    /** 대표 이미지, 색상, 서브 이미지 순으로 미디어 목록을 재구성합니다. */
    private fun rebuildMediaItems(updatedColorGroups: List<ColorGroup>): List<MediaItem> {
        // At most one PRIMARY item survives. Existing VARIATION items and items of any other type
        // are discarded and regenerated from the groups and sub images. The selected media key is
        // not updated, so if it disappears, selectedMediaItem falls back to the first item.
        val primaryMediaItems = mediaItems.filter { it.type == MediaType.PRIMARY }.take(1)
        val colorMediaItems =
            updatedColorGroups.map { colorGroup ->
                MediaItem(
                    selectionKey = colorGroup.selectionKey,
                    type = MediaType.VARIATION,
                    imageUrl = colorGroup.imageUrl,
                    colorSelectionKey = colorGroup.selectionKey,
                    colorName = colorGroup.colorName.takeIf { it.isNotBlank() },
                )
            }
        val subImageMediaItems =
            productSubImages
                .sortedBy { it.productSubImageNo }
                .map { subImage ->
                    MediaItem(
                        selectionKey = "$SUB_IMAGE_SELECTION_KEY_PREFIX${subImage.productSubImageNo}",
                        type = MediaType.SUB_IMAGE,
                        imageUrl = subImage.productSubImageUrl,
                    )
                }
        return primaryMediaItems + colorMediaItems + subImageMediaItems
    }

    /** 지정한 variation의 찜 상태를 바꾸고 색상 그룹과 미디어 목록을 다시 만듭니다. */
    internal fun withFavorite(
        variationId: String,
        isFavorite: Boolean,
    ): GvProductDetail {
        val updatedVariations =
            variations.map { variation ->
                if (variation.productVariationId == variationId) variation.copy(isFavorite = isFavorite) else variation
            }
        // Color groups are built from the variations, and media items from the groups, so both are
        // rebuilt in this order after the change.
        val updatedColorGroups = rebuildColorGroups(updatedVariations)
        val updatedMediaItems = rebuildMediaItems(updatedColorGroups)
        return copy(
            variations = updatedVariations,
            colorGroups = updatedColorGroups,
            mediaItems = updatedMediaItems,
            isFavorite = updatedVariations.any { it.isFavorite },
        )
    }

    /** 지정한 코디의 찜 상태를 바꿉니다. */
    internal fun withCoordinateFavoriteState(
        coordinateCode: String,
        favoriteState: TcFavoriteState<String>,
    ): GvProductDetail {
        return copy(
            productCoordinatesList = productCoordinatesList.map { coordinate ->
                if (coordinate is MsCoordinate.ExView && coordinate.coordinateCode == coordinateCode) {
                    coordinate.copy(favoriteState = favoriteState)
                } else {
                    coordinate
                }
            },
        )
    }

    /** 찜한 variation ID와 상품 ID 목록을 variation과 추천 상품 목록에 반영합니다. */
    internal fun withAllFavoritesByVariationIds(
        favoriteVariationIds: Set<String>,
        favoriteProductIds: Set<String> = emptySet(),
    ): GvProductDetail {
        val updatedVariations =
            variations.map { variation ->
                variation.copy(isFavorite = variation.productVariationId in favoriteVariationIds)
            }
        val updatedColorGroups = rebuildColorGroups(updatedVariations)
        val updatedMediaItems = rebuildMediaItems(updatedColorGroups)
        val updatedRelatedProducts = relatedProducts.map { product ->
            product.copy(isFavorite = product.productId in favoriteProductIds)
        }
        val updatedFrequentlyWatchedTogetherProducts = frequentlyWatchedTogetherProducts.map { product ->
            product.copy(isFavorite = product.productId in favoriteProductIds)
        }
        val updatedRecentlyViewedProducts = recentlyViewedProducts.map { product ->
            product.copy(isFavorite = product.productId in favoriteProductIds)
        }
        return copy(
            variations = updatedVariations,
            colorGroups = updatedColorGroups,
            mediaItems = updatedMediaItems,
            relatedProducts = updatedRelatedProducts,
            frequentlyWatchedTogetherProducts = updatedFrequentlyWatchedTogetherProducts,
            recentlyViewedProducts = updatedRecentlyViewedProducts,
            isFavorite = updatedVariations.any { it.isFavorite },
        )
    }

    /** 리뷰, 코디, 추천 상품 목록을 교체합니다. */
    internal fun withBelowFoldContent(
        reviewInfo: ReviewInfo? = this.reviewInfo,
        productCoordinatesList: List<MsCoordinate> = this.productCoordinatesList,
        relatedProducts: List<GvRankingProduct> = this.relatedProducts,
        frequentlyWatchedTogetherProducts: List<GvRankingProduct> = this.frequentlyWatchedTogetherProducts,
        recentlyViewedProducts: List<GvRankingProduct> = this.recentlyViewedProducts,
    ): GvProductDetail {
        // Each argument defaults to the current value, so omitted sections stay, while an explicit
        // null review removes it.
        return copy(
            reviewInfo = reviewInfo,
            productCoordinatesList = productCoordinatesList,
            relatedProducts = relatedProducts,
            frequentlyWatchedTogetherProducts = frequentlyWatchedTogetherProducts,
            recentlyViewedProducts = recentlyViewedProducts,
        )
    }

    // Uses the selected color group's variation IDs when available, otherwise all variation IDs.
    internal fun resolveProductCds(showAllVariations: Boolean): List<String> {
        val fallback = variations.toValidVariationIds()
        if (showAllVariations) {
            return fallback
        }

        val selected = selectedMediaColorGroup()?.variations?.toValidVariationIds()
        // An empty list from the selected group is returned as is and does not fall back. Only a
        // missing group or a null variations list falls back to all variations.
        return selected ?: fallback
    }

    /**
     * IDs are trimmed before the blank check and dedup, and first-seen order is kept, so [" A1",
     * "", "A1 ", "B2"] becomes ["A1", "B2"].
     */
    private fun List<Variation>.toValidVariationIds(): List<String> =
        asSequence()
            .map { it.productVariationId.trim() }
            .filter { it.isNotBlank() }
            .toList()
            .distinct()

    /** 대표 색상 리스트 */
    // -------------------------------------------------------------------------
    // 색상 그룹
    // -------------------------------------------------------------------------
    // colorCode is "" when the group key came from a variation id or index instead of a colour
    // code.
    @Serializable
    data class ColorGroup(
        val selectionKey: String,
        val colorCode: String = "", // 고유 색상 코드 (e.g., "10L")
        val colorName: String = "", // 개별 색상/옵션 이름 (e.g., "블랙")
        val imageUrl: String? = null, // 버튼용 색상 이미지
        val variations: List<Variation> = emptyList(),
    )

    /** 리뷰 정보 */
    @Serializable
    data class ReviewInfo(
        val reviewRating: Float? = null,
        val reviewCount: Int? = null,
        val reviewDetailCount: Int? = null,
        val reviews: List<Review> = emptyList(),
        val ratingDistribution: RatingDistribution? = null,
    ) {
        /**
         * True only for an explicit zero; a null reviewDetailCount gives false. Computed, so it is
         * never serialized.
         */
        val isReviewDetailEmpty: Boolean
            get() = reviewDetailCount == 0
    }

    /**
     * Each star count missing from the input decodes as zero.
     */
    @Serializable
    data class RatingDistribution(
        val fiveStarCount: Int = 0,
        val fourStarCount: Int = 0,
        val threeStarCount: Int = 0,
        val twoStarCount: Int = 0,
        val oneStarCount: Int = 0,
    )

    /**
     * Decoding fails when reviewId, date, title, colorAndSize, userName, rating or comment is
     * absent. The reply date and reply body are nullable independently, so either may appear
     * without the other.
     */
    @Serializable
    data class Review(
        val reviewId: String,
        val date: String,
        val title: String,
        val colorAndSize: String,
        val userName: String,
        val userDetails: String? = null,
        val reviewerIconUrl: String? = null,
        val isPurchaseVerified: Boolean = false,
        val rating: Float,
        val comment: String,
        val imageUrls: List<String> = emptyList(),
        val helpfulCount: Int = 0,
        val likeCount: Int = 0,
        val reviewReplyDate: String? = null,
        val reviewReplyBody: String? = null
    )

    /** 메인 이미지 및 서브 이미지 */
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
    ) {
        companion object {
            /**
             * This holds the same string as PRIMARY_IMG_SELECTION_KEY. If only one of them
             * changes, the two primary keys no longer compare equal.
             */
            const val PRIMARY_IMAGE_KEY = "PRIMARY_IMG"
        }
    }

    @Serializable
    enum class MediaType {
        PRIMARY,
        VARIATION,
        SUB_IMAGE,
    }

    /**
     * productSubImageNo has no default, so decoding fails when the field is missing.
     */
    @Serializable
    data class ProductSubImage(
        val productSubImageNo: Int,
        val productSubImageUrl: String? = null,
        val productSubImageText: String? = null
    )

    /**
     * Decoding requires productVariationId, price and stock. Prices here decode as Double while
     * the product-level price is an Int. isFavorite becomes false when its key is absent.
     */
    @Serializable
    data class Variation(
        val productVariationId: String,
        val colorName: String? = null,
        val colorCode: String? = null,
        val sizeName: String? = null,
        val imageUrl: String? = null,
        val price: Double,
        val specialPrice: Double? = null,
        val offRate: Int? = null,
        val earnedPoint: Int? = null,
        val stock: Boolean,
        val stockMessage: String? = null,
        val buttonMessage: String? = null,
        val buttonAction: String? = null,
        val isFavorite: Boolean = false
    )

    // ==================================================
    // 상품 정보
    // ==================================================
    /** 카테고리 및 기타 정보 */
    @Serializable
    data class CategoryAndOthers(
        val category: ProductDetailValue? = null,
        val categoryName: ProductDetailValue? = null,
        val productNumber: ProductDetailValue? = null,
        val material: ProductDetailValue? = null,
        val madeIn: ProductDetailValue? = null,
        val washingInstructionImageUrls: List<String> = emptyList(),
        val sustainableImageUrls: List<String> = emptyList(),
        val returnPolicy: ProductDetailValue? = null,
        val shippingFee: ProductDetailValue? = null
    )

    /** 상세 사이즈 (e.g., S(26), M(27)) */
    @Serializable
    data class SizeDetail(
        val sizeLabel: String,
        val measurements: List<SizeInfo>,
    )

    /**
     * Both name and value are required, so an entry missing either one fails to decode.
     */
    @Serializable
    data class SizeInfo(
        val name: String,
        val value: String
    )

    // ==================================================
    // 상세 데이터
    // ==================================================
    /**
     * 설명을 위해 존재하는 객체
     */
    @Serializable
    data class ProductDetailValue(
        val text: String = "",
        val imageUrls: List<String>? = null,
        val link: Link? = null,
    )

    /** A link shown under a detail value: its label and the page it opens. */
    @Serializable
    data class Link(
        val text: String = "",
        val url: String? = null,
    )

    // ==================================================
    // 경험 데이터
    // ==================================================
    @Serializable
    data class ProductDetailBullets(
        val title: String,
        val bullets: List<String>
    )

    @Serializable
    class BasicInfo

    @Serializable
    class RatingOverview

    @Serializable
    class GvProductVariation

    @Serializable
    class DesignCode

    @Serializable
    class StyleCode

    @Serializable
    class Style6Image

    @Serializable
    class SpecItem

    @Serializable
    class ProductReviewResponse

    @Serializable
    class ProductReviewSummary

    // A sub-image selection key is the private prefix plus the sub-image id; for example, id "3"
    // becomes "SUB_IMAGE_3". Only this class can see the prefix.
    /**
     * The kotlinx.serialization plugin generates serializer() on this companion, so
     * GvProductDetail.serializer() resolves here.
     */
    companion object {
        // 선택된 이미지 키를 "대표 이미지(PRIMARY_IMG)"로 설정하기 위한 상수
        const val PRIMARY_IMG_SELECTION_KEY = "PRIMARY_IMG"
        // 서브 이미지 키는 "SUB_IMAGE_{subImageId}" 형태로 설정하기 위한 접두사
        private const val SUB_IMAGE_SELECTION_KEY_PREFIX = "SUB_IMAGE_"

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
                productName = dto.name,
                brandName = dto.brandName,
                price = variations.minOfOrNull { it.price }?.toInt() ?: 0,
                discountedPrice = variations.mapNotNull { it.specialPrice }.minOrNull()?.toInt(),
                earnedPoint = variations.mapNotNull { it.earnedPoint }.maxOrNull(),
                reviewInfo = reviewInfo,
                // 목록에서 받은 sale/specialSale 텍스트를 그대로 사용
                productTags = (saleLabels + specialSaleLabels).distinct(),
                saleLabels = saleLabels,
                specialSaleLabels = specialSaleLabels,
                description = dto.outline,
                material = dto.material,
                sizeDetails = dto.toSizeDetails(),
                categoryAndOthers = dto.toCategoryAndOthers(),
                productSubImages = productSubImages,
                variations = variations,
                colorGroups = colorGroups,
                mediaItems = mediaItems,
                selectedColorCode = colorGroups.firstOrNull()?.selectionKey,
                selectedMediaKey = mediaItems.firstOrNull()?.selectionKey,
                shopStockUrl = dto.shopStockUrl,
                isLoading = false,
                productCoordinatesList = productCoordinates,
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
                    measurements = size.measurements.map { SizeInfo(name = it.name, value = it.value) },
                )
            }
        }

        private fun GvProductDetailDto.toProductSubImages(): List<ProductSubImage> {
            // 실제 응답 모델의 productSubImages 매핑
            return productSubImages.map { image ->
                ProductSubImage(
                    productSubImageNo = image.productSubImageNo,
                    productSubImageUrl = image.productSubImageUrl,
                    productSubImageText = image.productSubImageText,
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
                    selectionKey = "$SUB_IMAGE_SELECTION_KEY_PREFIX${image.productSubImageNo}",
                    type = MediaType.SUB_IMAGE,
                    imageUrl = image.productSubImageUrl,
                )
            }
            // Colour images always come before sub images, so when any colour group exists,
            // selectedMediaKey points at the first colour.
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
            // This returns null only when every mapped field is blank or empty.
            if (category == null && materialText == null && origin == null && washingScheme.isEmpty() && sustainableImages.isEmpty() && productCode == null) return null
            return CategoryAndOthers(
                category = category?.let { ProductDetailValue(it) },
                productNumber = productCode?.let { ProductDetailValue(it) },
                material = materialText?.let { ProductDetailValue(it) },
                madeIn = origin?.let { ProductDetailValue(it) },
                washingInstructionImageUrls = washingScheme,
                sustainableImageUrls = sustainableImages,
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
                        colorCode = displayColorCode,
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
