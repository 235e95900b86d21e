package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchSort

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 코디네이트 검색 정렬 상태
 */
sealed class CoordinateSearchSortState : TcState {

    /**
     * UI가 처음 생성되었음을 나타내는 원시 상태
     */
    data object Idle : CoordinateSearchSortState()

    /**
     * 데이터 로딩 중임을 나타내는 상태
     *
     * @property sortKey 정렬 키
     */
    data class Loading(
        internal val sortKey: String?,
    ) : CoordinateSearchSortState()

    /**
     * 데이터가 정상적으로 표시되는 안정 상태
     *
     * @property sortKeys 정렬 키 리스트
     */
    data class Stable(
        internal val sortKeys: List<MsCoordinateSearchCategory.Sort.ExSelect>,
    ) : CoordinateSearchSortState()

    /**
     * 에러 상태
     *
     * @property sortKey 정렬 키
     */
    data class Error(
        internal val sortKey: String?,
    ) : CoordinateSearchSortState()
}
