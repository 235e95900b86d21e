package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * SortClickedHandler 클래스는 정렬조건 아이콘이 클릭될 때 호출되는 핸들러입니다.
 * 정렬조건 아이콘이 클릭되면 이 핸들러가 호출되어 base의 onSortClicked를 호출합니다.
 *
 */
class SortClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : () -> Unit {
    /**
     * Carries no sort option; the choice of order is left to base.
     */
    override fun invoke() { base.onSortClicked() }
}
