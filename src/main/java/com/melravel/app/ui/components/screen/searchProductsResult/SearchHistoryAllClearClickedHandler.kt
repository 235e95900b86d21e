package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 전체 삭제 버튼 핸들러
 * 이 클래스는 검색 기록 전체 삭제 버튼이 클릭될 때 호출되는 핸들러입니다.
 * base의 onSearchHistoryAllClearClicked를 호출하여 처리합니다.
 *
 */
class SearchHistoryAllClearClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : () -> Unit {
    /**
     * Takes no keyword, so which history gets cleared is left entirely to base.
     */
    override fun invoke() {
        base.onSearchHistoryAllClearClicked()
    }
}
