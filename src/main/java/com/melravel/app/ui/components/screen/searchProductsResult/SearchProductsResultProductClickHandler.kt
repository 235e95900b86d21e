package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 검색 결과 상품 클릭 이벤트를 컴포넌트 행동 계약에 전달한다.
 */
internal class SearchProductsResultProductClickHandler(
    private val component: SearchProductsResultComponent.Base,
) : (String, String, String) -> Unit {
    override fun invoke(productUuid: String, fileUuid: String, imageUrl: String) {
        // Arguments pass through in the same order: product UUID, file UUID, then image URL.
        component.onProductClicked(productUuid, fileUuid, imageUrl)
    }
}
