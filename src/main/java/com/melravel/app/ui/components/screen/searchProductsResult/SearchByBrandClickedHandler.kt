package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 브랜드 검색 클릭 핸들러
 *
 * 이 클래스는 브랜드 검색 아이콘이 클릭될 때 호출 되는 핸들러입니다.
 * 브랜드 검색 아이콘이 클릭되면 이 핸들러가 호출되어 base의 onSearchByBrandClicked를 호출합니다.
 *
 */
class SearchByBrandClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : () -> Unit {
    /**
     * Holds no state; each invocation is exactly one call to onSearchByBrandClicked.
     */
    override fun invoke() { base.onSearchByBrandClicked() }
}
