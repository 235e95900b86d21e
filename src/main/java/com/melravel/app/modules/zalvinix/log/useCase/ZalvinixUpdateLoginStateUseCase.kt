/*
 * Passes the customer id from the param to the log service to update its login state, with no
 * check on the id before the call.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixUpdateLoginStateParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixUpdateLoginStateUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixUpdateLoginStateParam, Unit>() {

    override suspend fun block(param: ZalvinixUpdateLoginStateParam) {
        zalvinixLogService.updateLoginState(
            customerId = param.customerId
        )
    }
}
