package com.melravel.app.ui.components.screen.searchProductsResult

/**
 * 검색 결과 찜하기 토글 UI 이벤트를 컴포넌트 행동 계약에 전달한다.
 */
internal class SearchProductsResultFavoriteToggleHandler(
    private val component: SearchProductsResultComponent.Base,
) : (String, String) -> Unit {
    override fun invoke(productFavoritesUuid: String, productUuid: String) {
        // The favorites UUID comes first and the product UUID second. Callers must keep this
        // order.
        component.onFavoriteToggle(productFavoritesUuid, productUuid)
    }
}
