package com.melravel.app.modules.growthVerse.product.uiObject

/**
 * 브랜드/카테고리 혼합 Bottom Sheet를 위한 타입 정의
 */
sealed interface MsProductType {

    /**
     * Shared by category and brand groups so one bottom sheet can list both kinds.
     */
    val id: String
    val name: String
    /**
     * Either icon may be null; iconImageUrl falls back to the active one and is null only when
     * both are.
     */
    val iconDefaultImageUrl: String?
    val iconActiveImageUrl: String?

    /** 기본 아이콘 url, 없으면 활성 아이콘 url */
    val iconImageUrl: String?
        get() = iconDefaultImageUrl ?: iconActiveImageUrl

    /**
     * 카테고리 최상위 그룹
     */
    data class CategoryGroup(
        override val id: String,
        override val name: String,
        override val iconDefaultImageUrl: String? = null,
        override val iconActiveImageUrl: String? = null,
        val categories: List<TypeCategoryItem>,
        val allItemsDisplayLabel: String
    ) : MsProductType

    /**
     * 브랜드 그룹
     */
    data class BrandGroup(
        override val id: String,
        override val name: String,
        override val iconDefaultImageUrl: String? = null,
        override val iconActiveImageUrl: String? = null,
        val brands: List<TypeBrandItem>
    ) : MsProductType

    /**
     * 카테고리 아이템
     *
     * @param code         카테고리 코드
     * @param name         표시명
     * @param iconImageUrl 아이콘 이미지 URL
     */
    data class TypeCategoryItem(
        val code: String,
        val name: String,
        val iconImageUrl: String?,
        val subCategories: List<TypeSubCategory>
    )

    /**
     * Unlike TypeCategoryItem, a sub-category has no icon and no further nesting.
     */
    data class TypeSubCategory(
        val code: String,
        val name: String,
    )

    data class TypeBrandItem(
        val code: String,
        val name: String
    )
}
