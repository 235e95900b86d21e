package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 키워드 클릭 핸들러
 *
 * 이 클래스는 검색어 제안이 클릭될 때 호출되는 핸들러입니다.
 * 제안된 키워드가 클릭되면 base의 onSearchSuggestionClicked를 호출하여 처리합니다.
 *
 */
class SearchSuggestionClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : (String) -> Unit {
    /**
     * The keyword goes to base as is; blank or repeated keywords are not filtered.
     */
    override fun invoke(keyword: String) {
        base.onSearchSuggestionClicked(keyword)
    }
}
