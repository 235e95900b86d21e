package com.melravel.app.ui.components.sheet.SearchFilterSheet.top

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductIconFilter
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductReleaseDate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProductStockStatus
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetState
import com.melravel.libs.ui.navigation.base.TcComponent
import kotlinx.coroutines.flow.StateFlow

interface SearchFilterSheetTopComponent : TcComponent {
    /**
     * Read side, exposing the sheet state as a flow for the view to collect.
     */
    interface State : SearchFilterSheetTopComponent{
        val state: StateFlow<RefineSearchSheetState>
    }
    /**
     * Write side, holding the user-action callbacks with no return values.
     */
    interface UI : SearchFilterSheetTopComponent{
        fun onBackClicked() // 뒤로가기 버튼 클릭
        fun onBrandFilterClicked() // 브랜드 필터 클릭
        fun onCategoryFilterClicked() // 카테고리 필터 클릭
        fun onColorFilterClicked() // 색상 필터 클릭
        fun onClearClicked() // 초기화 버튼 클릭
        fun onSearchClicked() // 검색 버튼 클릭
        fun onSalesTypeChanged(salesType : GvProductIconFilter) // 판매 유형 변경
        fun onPriceRangeChanged(minPrice: Int, maxPrice: Int) // 가격 범위 변경
        fun onReleaseDateChanged(releaseDate: GvProductReleaseDate) // 출시일 변경
        fun onStockStatusChanged(stockStatus: GvProductStockStatus) // 재고 상태 변경
    }
    /**
     * Joins State and UI so one class supplies both the state flow and the callbacks.
     */
    abstract class Base : SearchFilterSheetTopComponent, UI, State
}
