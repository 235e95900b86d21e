package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendPushLogParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixSendPushLogUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixSendPushLogParam, Unit>() {

    override suspend fun block(param: ZalvinixSendPushLogParam) {
        // The param's notificationId and notificationAction are sent as the service's messageId
        // and action.
        zalvinixLogService.sendPushLog(
            messageId = param.notificationId,
            action = param.notificationAction
        )
    }
}
