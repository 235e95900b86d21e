package com.melravel.app.ui.components.sheet.productSortSheet

import com.melravel.app.modules.growthVerse.search.uiObject.GvProductSortKey
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * ProductSortSheet → 부모 컴포넌트 단방향 이벤트.
 *
 * 자식 시트에서 "정렬 옵션을 선택했다"는 사용자 의도를 부모에 전달한다.
 */
sealed interface ProductSortSheetComponentEvent : TcComponentEvent {
    data class Selected(val sortKey: GvProductSortKey) : ProductSortSheetComponentEvent

    /**
     * Close and SignOut carry no data; Selected is the only event with a payload.
     */
    sealed interface System : ProductSortSheetComponentEvent {
        data object Close : System
        data object SignOut : System
    }
}
