package com.melravel.app.modules.growthVerse.search.uiObject

internal fun createBrandTypeSearchCondition(
    brandCode: String,
    brandSearchKind: BrandSearchKind,
    typeCode: String
): ProductSearchCondition.Filter = createBrandFilterSearchCondition(
    brandCode = brandCode,
    brandSearchKind = brandSearchKind,
    types = listOf(typeCode)
)

internal fun createBrandCategorySearchCondition(
    brandCode: String,
    brandSearchKind: BrandSearchKind,
    parentCategoryId: String
): ProductSearchCondition.Filter = createBrandFilterSearchCondition(
    brandCode = brandCode,
    brandSearchKind = brandSearchKind,
    parentCategoryId = parentCategoryId
)

/**
 * Beauty brand search with no category, parent category or type narrowing.
 */
internal fun createBeautyBrandSearchCondition(
    brandCode: String
): ProductSearchCondition.Filter = createBrandFilterSearchCondition(
    brandCode = brandCode,
    brandSearchKind = BrandSearchKind.BEAUTY
)

/**
 * Trimming first makes whitespace-only ids mean no filter too; " tops " gives ["tops"].
 */
internal fun toBrandFilterTypes(selectedTypeId: String?): List<String> {
    val code = selectedTypeId?.trim().orEmpty()
    // Blank or "all" means no type filter
    return if (code.isEmpty() || code == "all") emptyList() else listOf(code)
}

/**
 * brandCode always fills brandCodeList, and fills beautyBrandCodeList only for BEAUTY searches;
 * otherwise that list stays empty.
 */
private fun createBrandFilterSearchCondition(
    brandCode: String,
    brandSearchKind: BrandSearchKind,
    parentCategoryId: String? = null,
    categories: List<String> = emptyList(),
    types: List<String> = emptyList()
): ProductSearchCondition.Filter = ProductSearchCondition.Filter(
    brandCodeList = listOf(brandCode),
    brandSearchKind = brandSearchKind,
    beautyBrandCodeList = if (brandSearchKind == BrandSearchKind.BEAUTY) listOf(brandCode) else emptyList(),
    categories = categories,
    types = types,
    parentCategoryId = parentCategoryId
)
