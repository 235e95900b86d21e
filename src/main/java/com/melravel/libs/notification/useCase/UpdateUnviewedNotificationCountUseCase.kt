/*
 * Asks the notification service to refresh the unviewed-notification count, taking no parameters
 * and fetching no auth info itself.
 */
package com.melravel.libs.notification.useCase

import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.notification.service.TcNotificationService
import org.koin.core.annotation.Factory

@Factory
internal class UpdateUnviewedNotificationCountUseCase(
    private val notificationService: TcNotificationService
) : TcUseCaseNoParam<Unit>() {
    override suspend fun block() {
        notificationService.updateUnviewedNotificationCount()
    }
}
