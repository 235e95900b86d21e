package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchCoordinateHeight

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 코디네이트 검색 코디네이트 높이 상태
 */
sealed interface CoordinateSearchCoordinateHeightState : TcState {

    /**
     * UI가 처음 생성되었음을 나타내는 원시 상태
     */
    data object Idle : CoordinateSearchCoordinateHeightState

    /**
     * 데이터 로딩 중임을 나타내는 상태
     */
    data class Loading(
        internal val fromCoordinateHeight: Int?,

        internal val toCoordinateHeight: Int?,
    ) : CoordinateSearchCoordinateHeightState

    /**
     * 데이터가 정상적으로 표시되는 안정 상태
     *
     * @property coordinateHeights 코디네이트 높이 리스트
     */
    data class Stable(
        internal val coordinateHeights: List<MsCoordinateSearchCategory.CoordinateHeight.ExSelect>,
    ) : CoordinateSearchCoordinateHeightState

    /**
     * 에러 상태
     */
    data class Error(
        internal val fromCoordinateHeight: Int?,

        internal val toCoordinateHeight: Int?,
    ) : CoordinateSearchCoordinateHeightState
}
