/*
 * Reports one API request to the log service, covering its URL, method, origin, query and custom
 * params, size, status code, latency and any error message. The use case only maps fields from the
 * param to the service call, with no conversion or validation.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendRequestApiParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixSendRequestApiUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixSendRequestApiParam, Unit>() {

    override suspend fun block(param: ZalvinixSendRequestApiParam) {
        // latencyMs stays in milliseconds; every other field passes through unchanged.
        zalvinixLogService.sendRequestApi(
            latencyMs = param.latencyMs,
            errorMessage = param.errorMessage,
            queryParams = param.queryParams,
            requestMethod = param.requestMethod,
            requestOrigin = param.requestOrigin,
            requestSize = param.requestSize,
            requestUrl = param.requestUrl,
            statusCode = param.statusCode,
            customParams = param.customParams
        )
    }
}
