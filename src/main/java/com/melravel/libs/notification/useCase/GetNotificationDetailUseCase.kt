/*
 * Loads the detail of one notification for the current user: it fetches auth info from the auth
 * service, passes it with the requested code to the notification repository, and wraps the
 * returned data in a detail UI object.
 */
package com.melravel.libs.notification.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.notification.parameter.GetNotificationDetailParams
import com.melravel.libs.notification.repository.TcNotificationRepository
import com.melravel.libs.notification.uiObject.TcNotification
import org.koin.core.annotation.Factory

@Factory
internal class GetNotificationDetailUseCase(
    private val authService: TcAuthService,
    private val notificationRepository: TcNotificationRepository
) : TcUseCase<GetNotificationDetailParams, TcNotification.Detail>() {
    override suspend fun block(param: GetNotificationDetailParams): TcNotification.Detail {
        // The auth info must be fetched first because the repository call takes it as its first
        // argument; if this call throws, no lookup is made.
        val dto = authService.getTcUserAuthInfo()
        val detail = notificationRepository.getNotificationDetail(dto, param.code)

        return TcNotification.Detail(detail)
    }
}
