package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 기록 클릭 핸들러
 *
 * 이 클래스는 검색 기록이 클릭될 때 호출되는 핸들러입니다.
 * 사용자가 검색 기록을 클릭하면 base의 onSearchHistoryClicked를 호출하여 처리합니다.
 *
 */
class SearchHistoryClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : (String) -> Unit {
    /**
     * Forwards the clicked keyword unchanged; each click calls base again, with no dedupe.
     */
    override fun invoke(keyword: String) {
        base.onSearchHistoryClicked(keyword)
    }
}
