/*
 * Sets the current user's unviewed-notification count back to its reset state through the
 * repository, using auth info from the auth service.
 */
package com.melravel.libs.notification.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.notification.repository.TcNotificationRepository
import org.koin.core.annotation.Factory

@Factory
internal class ResetUnviewedNotificationCountUseCase(
    private val authService: TcAuthService,
    private val notificationRepository: TcNotificationRepository
) : TcUseCaseNoParam<Unit>() {
    /**
     * The auth info is fetched before the reset, so a failure there skips the reset.
     */
    override suspend fun block() {
        val dto = authService.getTcUserAuthInfo()
        notificationRepository.resetUnviewedNotificationCount(dto)
    }
}
