package com.melravel.libs.notification.service

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.notification.repository.TcNotificationRepository

import org.koin.core.annotation.Factory

@Factory
class DefaultTcNotificationService(
    private val authService: TcAuthService,
    private val notificationRepository: TcNotificationRepository,
) : TcNotificationService {

    override suspend fun updateUnviewedNotificationCount() {
        // Auth info is read before anything else, so if it fails the push badge count is left
        // untouched.
        val dto = authService.getTcUserAuthInfo()
        notificationRepository.resetPushNotificationBadgeCount()
        notificationRepository.getUnviewedNotificationCount(dto)
    }
}
