package com.melravel.app.stateMachine.feature.stamp.detail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * `StampDetailEvent` 해부
 *
 * 스탬프 상세 화면에서 발행되는 이벤트를 정의합니다.
 */
sealed interface StampDetailEvent : TcEvent {

    /**
     * 데이터를 찾을 수 없음 이벤트
     *
     * @param stampCode 조회 시도했던 시트 코드
     * @param exception 발생한 예외 정보
     */
     data class DataNotFound(
        internal val stampCode: String,
        internal val exception: AppException
    ) : StampDetailEvent

    /**
     * 기간 종료 알림 이벤트
     *
     * @param title 알림 제목
     * @param message 상세 메시지 (선택적)
     *
     */
     data class PeriodEnded(
        internal val title: String,
        internal val message: String?
    ) : StampDetailEvent

    /**
     * 오류 알림 이벤트
     *
     * @param exception 발생한 예외 정보
     */
     data class Error(
        internal val exception: AppException
    ) : StampDetailEvent

}
