package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 검색 핸들러
 * 사용자가 검색 버튼을 클릭하면 onSearchClicked 이벤트를 발생시키는 핸들러입니다.
 * 이 클래스는 onSearchClicked 이벤트를 처리합니다.
 *
 */
class SearchClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : () -> Unit {
    /**
     * No text is passed here, so the search text has to come from base.
     */
    override fun invoke() { base.onSearchClicked() }
}
