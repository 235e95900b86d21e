package com.melravel.app.modules.growthVerse.product.uiObject

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import kotlinx.serialization.Serializable

/**
 * Kotlin serialization uses the constructor property names, private ones included, as keys, so
 * renaming a property changes the serialized form. Properties with defaults may be absent from the
 * input.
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
    private val reviewInfo: ReviewInfo? = null,
    // 태그, 라벨, 설명
    private val productTags: List<String> = listOf(), // 상품 태그 (e.g., "깊고 거친 네이비 데님...", "데님")
    private val saleLabels: List<String> = listOf(), // (e.g., "INTREND KS", "핏한 체형표기를..", "조금 팍팍해요", "립적으로...")
    private val specialSaleLabels: List<String> = listOf(), // (e.g., "단독", "단독 코랄 연출..", "재질 등")
    private val description: String? = null, // (상품 설명 텍스트)
    // 상세 정보 (상품고시정보 등)
    private val material: String? = null, // 소재 (e.g., "목화 : 100%; 옥수수에서 추출한 PLA : 100%")
    private val sizeDetails: List<SizeDetail> = listOf(), // 사이즈 상세 (e.g., S(26), M(27), LMXL(28))
    private val categoryAndOthers: CategoryAndOthers? = null,
    private val productSubImages: List<ProductSubImage> = listOf(),
    private val variations: List<Variation> = listOf(), // 사이즈명 변형들
    val colorGroups: List<ColorGroup> = listOf(), // 컬러별 그룹 (e.g., "블랙" 컬러 옵션)
    val mediaItems: List<MediaItem> = listOf(), // "대표 미디어" + 변형 이미지 목록
    private val selectedColorCode: String? = null,
    private val selectedMediaKey: String? = null, // 현재 선택된 이미지 키 (대표 이미지 또는 새 이미지)
    private val shopStockUrl: String? = null,
    private val shouldShowPointTooltip: Boolean = false, // UI 표시용 플래그
    private val productCoordinatesList: List<MsCoordinate> = listOf(),
    /** 상품 상세 정보 UI 섹션 및 하단 추천상품 데이터 */
    private val relatedProducts: List<GvRankingProduct> = listOf(), // Other related items
    private val frequentlyWatchedTogetherProducts: List<GvRankingProduct> = listOf(),
    private val recentlyViewedProducts: List<GvRankingProduct> = listOf(),
    val isFavorite: Boolean = false,
    val shouldRequireMemberLogin: Boolean = false,
) {
    // A sub-image selection key is the private prefix plus the sub-image id; for example, id "3"
    // becomes "SUB_IMAGE_3". Only this class can see the prefix.
    companion object {
        // 선택된 이미지 키를 "대표 이미지(PRIMARY_IMG)"로 설정하기 위한 상수
        const val PRIMARY_IMG_SELECTION_KEY = "PRIMARY_IMG"
        // 서브 이미지 키는 "SUB_IMAGE_{subImageId}" 형태로 설정하기 위한 접두사
        private const val SUB_IMAGE_SELECTION_KEY_PREFIX = "SUB_IMAGE_"
    }

    /** 대표 색상 리스트 */
    @Serializable
    data class ColorGroup(
        val colorName: String, // 개별 색상/옵션 이름 (e.g., "블랙")
        val colorCode: String, // 고유 색상 코드 (e.g., "10L")
        val colorImageUrl: String? = null, // 버튼용 색상 이미지
    )

    /** 리뷰 정보 */
    @Serializable
    data class ReviewInfo(
        val totalCount: Int,
        val photoReviewCount: Int,
        val averageRating: String,
        val isBest: Boolean,
    ) {
        /**
         * The count is printed without grouping, so 1200 becomes "1200개".
         */
        fun getReviewCountText(): String {
            return "${totalCount}개"
        }

        /**
         * The rating string is used exactly as stored, so "4.8" becomes "4.8/5점". Any rounding has
         * to happen before this.
         */
        fun getAverageRatingText(): String {
            return "$averageRating/5점"
        }

        /**
         * This follows the same format as the total count, so 35 becomes "35개".
         */
        fun getPhotoReviewCountText() = "${photoReviewCount}개"
    }

    /** 메인 이미지 및 서브 이미지 */
    @Serializable
    data class MediaItem(
        val uniqueKey: String,
        val isVideo: Boolean = false,
        val displayUrl: String,
        val videoUrl: String? = null,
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
    data class ProductSubImage(
        val id: String,
        val imageUrl: String,
    )

    /** 사이즈명 및 해당 이미지 URL */
    @Serializable
    data class Variation(
        val sizeName: String,
        val imageUrl: String,
    )

    /** 카테고리 및 기타 정보 */
    @Serializable
    data class CategoryAndOthers(
        val category: String,
    )

    /** 상세 사이즈 (e.g., S(26), M(27)) */
    @Serializable
    data class SizeDetail(
        val size: String, // e.g., "S(26)"
        val length: Int? = null, // e.g., "43cm" -> 43
        val chest: Int? = null, // e.g., "51cm"
        val shoulder: Int? = null, // e.g., "42cm"
    )
}
