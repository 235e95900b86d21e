/*
 * Records a push notification event with the log service, taking both of its values from the param
 * and returning nothing to the caller.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendPushLogParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixSendPushLogUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixSendPushLogParam, Unit>() {

    override suspend fun block(param: ZalvinixSendPushLogParam) {
        // The param's notificationId and notificationAction are sent unchanged.
        zalvinixLogService.sendPushLog(
            notificationId = param.notificationId,
            notificationAction = param.notificationAction
        )
    }
}
