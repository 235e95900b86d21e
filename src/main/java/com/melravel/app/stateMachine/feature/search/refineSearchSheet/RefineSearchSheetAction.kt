/*
 * Defines every action the refine-search sheet can send, as a sealed hierarchy under TcAction, so
 * a `when` over it can be exhaustive. Changes to filter values are grouped under UpdateFilter.
 * Price range, the three toggles, running the search, clearing and retrying are direct subtypes.
 * Stock status, release date and sales type each exist both inside UpdateFilter and at the top
 * level, so a handler must match the exact type it receives.
 */
package com.melravel.app.stateMachine.feature.search.refineSearchSheet

import com.melravel.app.modules.growthVerse.search.uiObject.BrandSearchKind
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductReleaseDate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductStockStatus
import com.melravel.app.modules.growthVerse.search.uiObject.SelectedBrand
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * 상세 검색 시트 액션
 */
sealed interface RefineSearchSheetAction : TcAction {


    /**
     * 필터 조건 변경 (카테고리 + 상품상태 / 색상 / 토글 / 브랜드 / 가격)
     */
    sealed interface UpdateFilter : RefineSearchSheetAction {

        /** 카테고리 / 상품상태 변경 */
        data class Category(
            val selectedTypeId: String,
            val parentCategoryId: String?,
            val subCategoryId: String?,
            val selectedCategoryDisplayText: String
        ) : UpdateFilter

        /** 색상 변경 */
        data class Colors(
            val colorIds: List<String>
        ) : UpdateFilter

        /** 토글 변경 */
        data class StockStatus(val status: GvProductStockStatus) : UpdateFilter
        /**
         * Belongs to the toggle group with StockStatus and is a different type from the top-level
         * UpdateReleaseDate.
         */
        data class ReleaseDate(val releaseDate: GvProductReleaseDate) : UpdateFilter
        /**
         * Like ReleaseDate, this is a different type from the top-level UpdateSalesType.
         */
        data class SalesType(val salesType: GvProductIconFilter) : UpdateFilter

        /** 브랜드 변경 */
        data class Brands(
            val selectedBrands: List<SelectedBrand>,
            val selectedTypeId: String,
            val brandSearchKind: BrandSearchKind,
            val beautyBrandCodes: List<String>
        ) : UpdateFilter

        /** 가격 필터 변경 */
        data class Price(
            val minPrice: Int?,
            val maxPrice: Int?,
        ) : UpdateFilter

    }

    /**
     * Unlike UpdateFilter.Price, both bounds here are non-null, so this action always carries a
     * complete range.
     */
    data class UpdatePriceRange(val minPrice: Int, val maxPrice: Int) : RefineSearchSheetAction
    data class UpdateStockStatus(val stockStatus: GvProductStockStatus) : RefineSearchSheetAction
    data class UpdateReleaseDate(val releaseDate: GvProductReleaseDate) : RefineSearchSheetAction
    data class UpdateSalesType(val salesType: GvProductIconFilter) : RefineSearchSheetAction
    /**
     * Data objects carry no payload, so each of these three actions is a single instance that is
     * matched by type alone.
     */
    data object ExecuteSearch : RefineSearchSheetAction
    data object ClearFilters : RefineSearchSheetAction
    data object Retry : RefineSearchSheetAction

}
