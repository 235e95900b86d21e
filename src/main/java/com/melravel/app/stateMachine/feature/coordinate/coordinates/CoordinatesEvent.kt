package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * - [TcEvent] 는 마커인터페이스로 상속을 받기만 하고 확장할 함수나 프로퍼티는 따로 없다.
 * - 그러한 특성때문에 단순 클래스 보다 개선된 자료구조를 사용해도 무방하다. ex) Sealed
 */
sealed interface CoordinatesEvent : TcEvent {

    data object Reset : CoordinatesEvent

    /**
     * The exception is internal, so only this module can read it.
     */
    data class Error(
        internal val exception: AppException
    ) : CoordinatesEvent
}
