package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 검색 텍스트 변경 핸들러
 *
 * 이 클래스는 검색 텍스트가 변경될 때 호출되는 핸들러입니다.
 * 검색어가 바뀌면 base의 onSearchTextChanged를 호출하여 처리합니다.
 */
class SearchTextChangedHandler(
    private val base: SearchProductsResultComponent.Base
) : (String) -> Unit {
    /**
     * Forwards every change unchanged, empty text included; no trimming or debounce here.
     */
    override fun invoke(text: String) {
        base.onSearchTextChanged(text)
    }

}
