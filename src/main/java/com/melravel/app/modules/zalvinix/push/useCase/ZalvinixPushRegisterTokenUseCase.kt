/*
 * Registers a customer's FCM token with ZalvinixPushService. Both values come from one parameter
 * object passed through the TcUseCase base.
 */
package com.melravel.app.modules.zalvinix.push.useCase

import com.melravel.app.modules.zalvinix.push.parameter.ZalvinixPushRegisterTokenParam
import com.melravel.app.services.ZalvinixPushService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixPushRegisterTokenUseCase(
    private val zalvinixPushService: ZalvinixPushService,
) : TcUseCase<ZalvinixPushRegisterTokenParam, Unit>() {
    override suspend fun block(param: ZalvinixPushRegisterTokenParam) {
        // Both fields are forwarded unchanged with no validation here, so empty values reach the
        // service as given.
        zalvinixPushService.registerToken(
            customerId = param.customerId,
            fcmToken = param.fcmToken,
        )
    }
}
