package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 카테고리 검색 클릭 핸들러
 *
 * 이 클래스는 카테고리 아이콘이 클릭될 때 호출 되는 핸들러입니다.
 * 카테고리 아이콘이 클릭되면 이 핸들러가 호출되어 base의 onSearchByCategoryClicked를 호출합니다.
 *
 */
class SearchByCategoryClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : () -> Unit {
    /**
     * Passes no category; any category selection happens in base.
     */
    override fun invoke() { base.onSearchByCategoryClicked() }
}
