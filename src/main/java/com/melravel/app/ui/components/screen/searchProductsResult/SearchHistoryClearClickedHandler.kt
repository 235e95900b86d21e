package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 기록 삭제 핸들러
 * 이 클래스는 검색 기록의 삭제 버튼이 클릭될 때 호출되는 핸들러입니다.
 * 해당 검색 기록을 base의 onSearchHistoryClearClicked에 넘겨 처리합니다.
 *
 */
class SearchHistoryClearClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : (String) -> Unit {
    /**
     * The entry to delete is identified to base only by its keyword string.
     */
    override fun invoke(keyword: String) {
        base.onSearchHistoryClearClicked(keyword)
    }
}
