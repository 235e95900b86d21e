package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 로드 버튼 클릭 이벤트를 컴포넌트에 전달하는 핸들러이다.
 */
internal class SearchProductsResultLoadClickHandler(
    private val component: SearchProductsResultComponent.Base,
) : () -> Unit {
    override fun invoke() {
        // Forwards with no arguments. The component decides what loading means.
        component.onLoadClicked()
    }
}
