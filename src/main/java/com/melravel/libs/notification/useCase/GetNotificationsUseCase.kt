/*
 * Returns one page of the current user's notifications by fetching auth info, querying the
 * repository with the page window from the params, and wrapping each result as a base UI object.
 */
package com.melravel.libs.notification.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.notification.constants.TcNotificationSortKey
import com.melravel.libs.notification.parameter.GetNotificationParams
import com.melravel.libs.notification.repository.TcNotificationRepository
import com.melravel.libs.notification.uiObject.TcNotification
import org.koin.core.annotation.Factory

@Factory
internal class GetNotificationsUseCase(
    private val authService: TcAuthService,
    private val notificationRepository: TcNotificationRepository
) : TcUseCase<GetNotificationParams, List<TcNotification.Base>>() {
    override suspend fun block(param: GetNotificationParams): List<TcNotification.Base> {
        val dto = authService.getTcUserAuthInfo()
        // Offset and count come from the caller, but the order is always newest delivery date
        // first, so paging stays consistent across calls. For example, offset 20 with count 10
        // asks for the third page of ten.
        val notifications = notificationRepository.getNotifications(
            dto,
            param.offset,
            param.count,
            TcNotificationSortKey.DELIVERY_DATE_DESC
        )

        // The mapping keeps the repository's order, and an empty result gives an empty list.
        return notifications.map { TcNotification.Base(it) }
    }
}
