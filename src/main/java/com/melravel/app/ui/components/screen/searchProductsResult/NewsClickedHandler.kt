package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 뉴스클릭 핸들러
 *
 * 이 클래스는 뉴스 탭이 클릭될 때 호출되는 핸들러입니다.
 * 사용자가 뉴스 탭을 클릭하면 base의 onNewsClicked를 호출하여 처리합니다.
 *
 */
class NewsClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : () -> Unit {
    /**
     * Implements () -> Unit so it can be passed directly as a click callback.
     */
    override fun invoke() { base.onNewsClicked() }

}
