package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * RefineSearchClick 핸들러
 *
 * 이 클래스는 재검색 버튼이 클릭될 때 호출되는 핸들러입니다.
 * 사용자가 재검색 버튼을 클릭하면 `SearchProductsResultComponent.Base`의 `onRefineSearchClicked` 메서드를 호출하여 처리합니다.
 * 이 클래스는 onRefineSearchClicked 이벤트를 처리합니다.
 *
 */
class RefineSearchClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : () -> Unit {
    /**
     * Holds no state: calling it twice calls onRefineSearchClicked twice, and nothing else happens
     * here.
     */
    override fun invoke() { base.onRefineSearchClicked() }
}
