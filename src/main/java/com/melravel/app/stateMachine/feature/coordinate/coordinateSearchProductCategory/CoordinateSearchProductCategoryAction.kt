package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchProductCategory

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * 코디네이트 검색 상품 카테고리 액션
 */
sealed interface CoordinateSearchProductCategoryAction : TcAction {

    /**
     * 상품 카테고리 선택
     *
     * @property productCategory 상품 카테고리
     */
    data class Select(
        internal val productCategory: MsCoordinateSearchCategory.ProductCategory,
    ) : CoordinateSearchProductCategoryAction

    /**
     * 다시 시도
     */
    data object Retry : CoordinateSearchProductCategoryAction
}
