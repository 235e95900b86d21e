package com.melravel.app.modules.growthVerse.product.uiObject

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.cvAction.uiObject.GvCvActionState
import com.melravel.libs.core.uiObject.TcFavoriteState
import kotlinx.serialization.Serializable

@Serializable
data class GvProductDetail(
    /** 상품 식별자. */
    val productId: String,
    /** 상품 리뷰 정보입니다. */
    val reviewInfo: ReviewInfo? = null,
    /** 상품 태그 목록입니다. */
    val productTags: List<String> = emptyList(),
    /** 일반 판매 라벨 목록입니다. */
    val saleLabels: List<String> = emptyList(),
    /** 스페셜 판매 라벨 목록입니다. */
    val specialSaleLabels: List<String> = emptyList(),
    /** 상품 소개 텍스트입니다. */
    val description: String? = null,
    /** 상품 소재 정보입니다. */
    val material: String? = null,
    /** 사이즈별 상세 정보 목록입니다. */
    val sizeDetails: List<SizeDetail> = emptyList(),
    /** 카테고리 및 기타 정보입니다. */
    val categoryAndOthers: CategoryAndOthers? = null,
    /** 상품 서브 이미지 목록입니다. */
    val productSubImages: List<ProductSubImage> = emptyList(),
    /** 상품 변형(variation) 목록입니다. */
    val variations: List<Variation> = emptyList(),
    /** 색상 선택에 사용하는 색상 그룹 목록입니다. */
    val colorGroups: List<ColorGroup> = emptyList(),
    /** 선택 가능한 미디어 항목 목록입니다. */
    val mediaItems: List<MediaItem> = emptyList(),
    /** 현재 선택된 색상 코드입니다. */
    val selectedColorCode: String? = null,
    /** 현재 선택된 미디어 항목 key입니다. */
    val selectedMediaKey: String? = null,
    /** 매장 재고 URL입니다. */
    val shopStockUrl: String? = null,
    /** 포인트 안내 툴팁 노출 여부입니다. */
    val shouldShowPointTooltip: Boolean = false,
    /** 상품 코디 목록입니다. */
    val productCoordinatesList: List<MsCoordinate> = emptyList(),
    /** 연관 상품 목록입니다. */
    val relatedProducts: List<GvRankingProduct> = emptyList(),
    /** 함께 자주 본 상품 목록입니다. */
    val frequentlyWatchedTogetherProducts: List<GvRankingProduct> = emptyList(),
    /** 최근 본 상품 목록입니다. */
    val recentlyViewedProducts: List<GvRankingProduct> = emptyList(),
    /** 상품 찜 상태입니다. */
    val isFavorite: Boolean = false,
    /** 회원 로그인이 필요한지 여부입니다. */
    val shouldRequireMemberLogin: Boolean,
) {
    internal fun withCategoryName(categoryName: String?): GvProductDetail {
        // A blank or null name, or missing category details, leaves the detail unchanged.
        if (categoryName.isNullOrBlank()) return this
        val detail = categoryAndOthers ?: return this
        return copy(
            categoryAndOthers =
                detail.copy(
                    category = ProductDetailValue(categoryName),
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
    internal fun withPrimaryImageAsFirstMediaItem(primaryImgUrl: String?): GvProductDetail {
        if (primaryImgUrl.isNullOrBlank()) return this

        val primaryMediaItem = MediaItem(
            selectionKey = "PRIMARY_IMG",
            type = MediaType.PRIMARY,
            imageUrl = primaryImgUrl,
        )
        // Any existing PRIMARY items are dropped so the list holds exactly one, and its
        // "PRIMARY_IMG" key must match the selection set below.
        val otherMediaItems = mediaItems.filterNot { it.type == MediaType.PRIMARY }
        return copy(
            mediaItems = listOf(primaryMediaItem) + otherMediaItems,
            selectedMediaKey = "PRIMARY_IMG",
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
                    label = colorGroup.colorName.takeIf { it.isNotBlank() },
                )
            }
        val subImageMediaItems =
            productSubImages
                .sortedBy { it.productSubImageNo }
                .map { subImage ->
                    MediaItem(
                        selectionKey = "SUB_IMAGE_${subImage.productSubImageNo}",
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
}
