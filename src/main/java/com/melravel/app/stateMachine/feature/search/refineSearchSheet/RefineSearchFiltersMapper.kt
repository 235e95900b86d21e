/*
 * Converts between the backend search filter and the modal's filters in both directions, copying
 * onto a base so that fields not mapped keep the base's values. Single-choice fields take the
 * first list element going in, and become lists of zero or one element going out. Going out, the
 * category type id wins over the type id, and sales type ALL becomes an empty icon list.
 */
package com.melravel.app.stateMachine.feature.search.refineSearchSheet

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductStockStatus
import com.melravel.app.modules.growthVerse.search.uiObject.ProductSearchCondition
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.modules.growthVerse.search.uiObject.selectedBrandIds
import com.melravel.app.modules.growthVerse.search.uiObject.toBrandFilterTypes

/**
 * 백엔드 [ProductSearchCondition.Filter] ↔ 모달 [RefineSearchFilters] 양방향 변환.
 * 단일 선택 필드만 문자열 리스트에서 1건씩 맞춥니다.
 */
fun ProductSearchCondition.Filter.toRefineSearchFilters(
    base: RefineSearchFilters = RefineSearchFilters(),
): RefineSearchFilters {
    // An empty icon list maps to ALL, which the reverse mapping turns back into an empty list.
    val salesType = iconFilters.firstOrNull() ?: GvProductIconFilter.ALL
    // Reuses the brand objects already held in base, looked up by id; ids not found there get a
    // SelectedBrand built with the id in both arguments.
    val brandsById = base.selectedBrands.associateBy { it.id }
    val selectedBrands =
        brands.map { brandId ->
            brandsById[brandId]
                ?: SelectedBrand(brandId, brandId)
        }

    val type = types.firstOrNull()

    // A trimmed, non-blank parent id wins; otherwise base's parent is kept only while
    // subcategories exist. For example, a blank parent with categories ["a"] keeps base's parent,
    // and with no categories gives null.
    val categoryId =
        parentCategoryId?.trim()?.takeIf { it.isNotEmpty() }
            ?: base.parentCategoryId.takeIf { categories.isNotEmpty() }

    val selectedSubCategory = categories.firstOrNull()

    // A null stock status becomes INCLUDE_OUT_OF_STOCK.
    return base.copy(
        selectedBrands = selectedBrands,
        selectedTypeId = type,
        brandSearchKind = brandSearchKind,
        beautyBrandCodes = beautyBrandCodes,
        parentCategoryId = categoryId,
        subCategoryId = selectedSubCategory,
        colorIds = colors,
        salesType = salesType,
        minPrice = minPrice,
        maxPrice = maxPrice,
        stockStatus = stockStatus
            ?: GvProductStockStatus.INCLUDE_OUT_OF_STOCK,
    )
}

/** 모달 → 검색 조건 필터 */
fun RefineSearchFilters.toProductSearchConditionFilter(
    base: ProductSearchCondition.Filter = ProductSearchCondition.Filter(),
): ProductSearchCondition.Filter =
    base.copy(
        brands = selectedBrands.selectedBrandIds(),
        brandSearchKind = brandSearchKind,
        beautyBrandCodes = beautyBrandCodes,
        types = toBrandFilterTypes(selectedCategoryTypeId ?: selectedTypeId),
        parentCategoryId = parentCategoryId?.trim()?.takeIf { it.isNotEmpty() },
        categories = listOfNotNull(subCategoryId),
        colors = colorIds,
        stockStatus = stockStatus,
        iconFilters = listOfNotNull(
            salesType.takeIf { it != GvProductIconFilter.ALL },
        ),
        minPrice = minPrice,
        maxPrice = maxPrice,
        availableTerm = releaseDate.apiValue,
    )
