/*
 * Exposes the log service's session id as a use case with no parameter, returning it unchanged,
 * null included.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam

class ZalvinixGetSessionIdUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCaseNoParam<String?>() {
    override suspend fun block() = zalvinixLogService.getSessionId()
}
