/*
 * Holds the refine-search sheet's filter choices as an immutable value whose defaults mean "no
 * filter applied". Brand IDs and names are not stored; they are worked out from selectedBrands on
 * every read, so that list is the only brand state to update. isEmpty checks fields against those
 * defaults, and clear hands back a fresh default instance.
 */
package com.melravel.app.stateMachine.feature.search.refineSearchSheet

import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductReleaseDate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductStockStatus
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.app.modules.growthVerse.search.uiObject.selectedBrandIds
import com.melravel.app.modules.growthVerse.search.uiObject.selectedBrandNames

/**
 * Every field has a default, so calling RefineSearchFilters() with no arguments gives the
 * unfiltered state. Callers change a single filter with copy().
 */
data class RefineSearchFilters(
    val selectedBrands: List<SelectedBrand> = emptyList(),
    val selectedTypeId: String? = null,
    val brandSearchKind: BrandSearchKind = BrandSearchKind.FASHION,
    /**
     * 뷰티 탭에서 사용자가 최종 선택한 브랜드 코드입니다.
     */
    val beautyBrandCodes: List<String> = emptyList(),
    val selectedCategoryTypeId: String? = null,
    val parentCategoryId: String? = null,
    val subCategoryId: String? = null,
    val selectedCategoryDisplayText: String? = null,
    val colorIds: List<String> = emptyList(),
    val salesType: GvProductIconFilter = GvProductIconFilter.ALL,
    val minPrice: Int? = null,
    val maxPrice: Int? = null,
    val releaseDate: GvProductReleaseDate = GvProductReleaseDate.ALL,
    val stockStatus: GvProductStockStatus = GvProductStockStatus.INCLUDE_OUT_OF_STOCK
) {
    /**
     * 선택된 브랜드에서 도출한 브랜드 ID 목록입니다.
     *
     * 브랜드 목록의 원천은 [selectedBrands] 하나이며, ID 리스트를 별도로 보관하지 않는다.
     */
    val brandIds: List<String>
        get() = selectedBrands.selectedBrandIds()

    /**
     * 선택된 브랜드의 이름 목록을 계산한다.
     */
    val brandNames: List<String>
        get() = selectedBrands.selectedBrandNames()

    /**
     * For example, only colorIds = ["red"] returns false. Changing only brandSearchKind or
     * selectedCategoryDisplayText still returns true, because neither is checked.
     */
    fun isEmpty(): Boolean {
        // Text ID fields count as unset when null or blank, except subCategoryId, which counts as
        // unset only when null.
        return selectedBrands.isEmpty() &&
            selectedTypeId.isNullOrBlank() &&
            beautyBrandCodes.isEmpty() &&
            selectedCategoryTypeId.isNullOrBlank() &&
            parentCategoryId.isNullOrBlank() &&
            subCategoryId == null &&
            colorIds.isEmpty() &&
            salesType == GvProductIconFilter.ALL &&
            minPrice == null &&
            maxPrice == null &&
            releaseDate == GvProductReleaseDate.ALL &&
            stockStatus == GvProductStockStatus.INCLUDE_OUT_OF_STOCK
    }

    /**
     * The receiver's fields are ignored, so brandSearchKind also returns to FASHION. The caller
     * must use the returned value, since this instance stays unchanged.
     */
    fun clear(): RefineSearchFilters {
        return RefineSearchFilters()
    }
}
