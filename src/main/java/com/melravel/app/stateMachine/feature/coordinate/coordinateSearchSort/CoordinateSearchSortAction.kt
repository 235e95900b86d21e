package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchSort

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * 코디네이트 검색 정렬 액션
 */
sealed interface CoordinateSearchSortAction : TcAction {

    /**
     * 정렬 선택
     *
     * @property sortKey 정렬 키
     */
    data class Select(
        internal val sortKey: MsCoordinateSearchCategory.Sort,
    ) : CoordinateSearchSortAction

    /**
     * 다시 시도
     */
    data object Retry : CoordinateSearchSortAction
}
