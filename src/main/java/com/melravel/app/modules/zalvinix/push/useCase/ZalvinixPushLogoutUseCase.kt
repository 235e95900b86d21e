package com.melravel.app.modules.zalvinix.push.useCase

import com.melravel.app.services.ZalvinixPushService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

class ZalvinixPushLogoutUseCase(
    private val zalvinixPushService: ZalvinixPushService,
) : TcUseCaseNoParam<Unit>() {
    /**
     * Adds no checks; all logout behaviour lives in ZalvinixPushService.
     */
    override suspend fun block() {
        zalvinixPushService.logout()
    }
}
