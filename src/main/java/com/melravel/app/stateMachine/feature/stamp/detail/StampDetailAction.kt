package com.melravel.app.stateMachine.feature.stamp.detail

import com.melravel.libs.ui.stateManagement.TcAction

/**
 * `StampDetailAction` 해부
 *
 * UI(컴포저블)가 상태 머신(Bloc)에게 전달할 의도(Intent)를 정의합니다.
 */
sealed interface StampDetailAction : TcAction {

    /**
     * 데이터 로드 액션
     *
     * @see com.melravel.libs.ui.stateManagement.TcAction
     */
    data object Load : StampDetailAction

    /**
     * 완료된 스탬프 시트 갱신 액션
     *
     * @see com.melravel.libs.ui.stateManagement.TcAction
     */
    data object RenewCompletedSheet : StampDetailAction

    /**
     * 알림 뱃지 업데이트 액션
     *
     * @see StampDetailState.notificationBadgeCount
     *
     * @param count 새로운 알림 갯수
     *
     */
     data class UpdateNotificationBadge(
        val count: Int
    ) : StampDetailAction

    /**
     * 장바구니 뱃지 업데이트 액션
     *
     * @see StampDetailState.cartBadgeCount
     *
     * @param count 새로운 장바구니 갯수
     */
    data class UpdateCartBadge(
        val count: Int
    ) : StampDetailAction

}
