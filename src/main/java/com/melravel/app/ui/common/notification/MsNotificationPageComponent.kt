package com.melravel.app.ui.common.notification

import com.melravel.app.stateMachine.notification.notifications.NotificationsEvent
import com.melravel.app.stateMachine.notification.notifications.NotificationsState
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * # MsNotificationPageComponent
 *
 * 알림 페이지 컴포넌트.
 * 알림 페이지 화면이 샐행될때 필요한 리소스/로직을 로드/관리합니다.
 */
interface MsNotificationPageComponent : TcStateManagementComponent<NotificationsState, NotificationsEvent> {
    /**
     * 페이지 resume.
     * 알림 페이지로 이동 시 수행될 초기 로직
     */
    fun onResumed()

    /**
     * 새로고침 버튼 클릭.
     */
    fun onRefreshClicked()

    /**
     * 상세 페이지 진입 버튼 클릭.
     * @param notification 클릭된 알림
     */
    fun onDetailClicked(notification: TcNotification.Base)

    /**
     * 더보기 버튼 클릭.
     */
    fun onLoadMore()

    /**
     * 재시도 버튼 클릭.
     */
    fun onRetryClicked()

    /**
     * 알림 노출 버튼 클릭.
     * @param notification 노출된 알림
     */
    fun onShowClicked(notification: TcNotification)
}
