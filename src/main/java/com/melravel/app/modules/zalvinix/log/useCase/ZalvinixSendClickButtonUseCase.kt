/*
 * Forwards a button click event to the log service, passing the param's action, button fields and
 * custom params through unchanged.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixSendClickButtonUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixSendClickButtonParam, Unit>() {

    override suspend fun block(param: ZalvinixSendClickButtonParam) {
        // Nothing is checked or filled in here, so null or empty fields reach the service as they
        // are.
        zalvinixLogService.sendClickButton(
            action = param.action,
            buttonId = param.buttonId,
            buttonName = param.buttonName,
            buttonText = param.buttonText,
            customParams = param.customParams
        )
    }
}
