package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 카트 클릭 핸들러
 *
 * 이 클래스는 카트 아이콘이 클릭될 때 호출되는 핸들러입니다.
 * 사용자가 카트 아이콘을 클릭하면 base의 onCartClicked를 호출하여 처리합니다.
 * 이 클래스는 onCartClicked 이벤트를 처리합니다.
 *
 */
class CartClickedHandler(
    private val base: SearchProductsResultComponent.Base
) : () -> Unit {
    /**
     * Every click forwards to base; repeated taps are not coalesced here.
     */
    override fun invoke() { base.onCartClicked() }
}
