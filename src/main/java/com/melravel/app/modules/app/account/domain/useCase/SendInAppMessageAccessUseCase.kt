/*
 * Records that the user accessed an in-app message by sending the document code and URL, with the
 * current user's auth info, to the notification repository.
 */
package com.melravel.app.modules.app.account.domain.useCase

import com.melravel.app.modules.app.account.domain.entity.SendInAppMessageAccessParam
import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.notification.repository.TcNotificationRepository

/**
 * 인앱 메시지 액세스 로그 전송 UseCase
 */
class SendInAppMessageAccessUseCase(
    private val authService: TcAuthService,
    private val notificationRepository: TcNotificationRepository
) : TcUseCase<SendInAppMessageAccessParam, Unit>() {
    
    override suspend fun block(param: SendInAppMessageAccessParam) {
        // A null url in the param is sent as an empty string rather than null.
        notificationRepository.sendInAppMessageAccess(
            authService.getTcUserAuthInfo(), param.documentCode, param.url ?: ""
        )
    }
}
