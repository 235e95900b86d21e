/*
 * Declares the notification screen's contract and an abstract base for it. The contract has click
 * handlers for back, cart, search, news, retry, refresh, load, showing a notification and
 * reporting an error. The base joins the guard, state-management, paging and modal interfaces,
 * keyed by the screen's config, state, event and child types.
 */
package com.melravel.app.ui.components.screen.notifications

import com.arkivanov.decompose.router.pages.PagesNavigation
import com.melravel.app.stateMachine.notification.notifications.NotificationsEvent
import com.melravel.app.stateMachine.notification.notifications.NotificationsState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.page.TcPageComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * The message page is at index 0 and the for-you page is at index 1. Any code that selects pages
 * by these constants relies on that order.
 */
const val NOTIFICATION_MESSAGE_PAGE_INDEX = 0
const val NOTIFICATION_FOR_YOU_PAGE_INDEX = 1

/**
 * 알림 화면 컴포넌트: 메시지/추천 페이지와 오류 모달
 */
interface NotificationsComponent : TcComponent {

    fun onBackClicked()
    fun onCartClicked()
    fun onSearchClicked()
    fun onNewsClicked()
    fun onRetryClicked()
    fun onRefreshClicked()
    fun onLoadClicked()
    fun onShowClicked(notification: TcNotification)
    fun onErrorClicked(exception: AppException)

    /**
     * The builder block sets modalClass to the Modal config type, which ties the guard base to
     * NotificationsConfig.Modal.
     */
    abstract class Base : TcGuardComponent<NotificationsConfig>({
        modalClass = NotificationsConfig.Modal::class
    }),
        TcStateManagementComponent<NotificationsState, NotificationsEvent>,
        TcPageComponent<NotificationsConfig.Page, NotificationsChild.Page>,
        TcGuardModalComponent<NotificationsChild.Modal>,
        NotificationsComponent {

        // This is protected, so only subclasses can drive page selection. Each component instance
        // holds its own navigation, typed to Page configs.
        protected val pageNavigation = PagesNavigation<NotificationsConfig.Page>()
    }
}
