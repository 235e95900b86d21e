/*
 * Runs ZalvinixPushService setup through the TcUseCaseNoParam base, adding no checks or state of
 * its own.
 */
package com.melravel.app.modules.zalvinix.push.useCase

import com.melravel.app.services.ZalvinixPushService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

class ZalvinixPushSetupUseCase(
    private val zalvinixPushService: ZalvinixPushService,
) : TcUseCaseNoParam<Unit>() {
    override suspend fun block() {
        zalvinixPushService.setup()
    }
}
