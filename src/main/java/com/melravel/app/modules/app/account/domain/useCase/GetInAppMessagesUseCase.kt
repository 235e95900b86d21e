/*
 * Fetches the current user's in-app messages by getting auth info first and passing it to the
 * notification repository; Koin's @Factory annotation gives each injection a new instance.
 */
package com.melravel.app.modules.app.account.domain.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.notification.repository.TcNotificationRepository

import org.koin.core.annotation.Factory

/**
 * 인앱 메시지 목록 조회 UseCase
 */
@Factory
class GetInAppMessagesUseCase(
    private val authService: TcAuthService,
    private val notificationRepository: TcNotificationRepository
) : TcUseCaseNoParam<Any?>() {
    
    override suspend fun block(): Any? {
        val authInfo = authService.getTcUserAuthInfo()
        return notificationRepository.getInAppMessages(authInfo)
    }
}
