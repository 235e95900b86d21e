package com.melravel.app.stateMachine.feature.coordinate.coordinateSearchSort

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * 코디네이트 검색 정렬 이벤트
 */
sealed class CoordinateSearchSortEvent : TcEvent {

    /**
     * 에러 이벤트
     *
     * @property exception 발생한 예외
     */
    data class Error(
        internal val exception: AppException,
    ) : CoordinateSearchSortEvent()
}
