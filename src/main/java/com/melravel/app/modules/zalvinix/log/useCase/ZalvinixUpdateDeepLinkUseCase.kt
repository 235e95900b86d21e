/*
 * Passes the campaign, content, medium, source and term from a deep link param to the log service
 * so it can update its stored deep link values.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixUpdateDeepLinkParam
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixUpdateDeepLinkUseCase(
    private val zalvinixLogService: ZalvinixLogService
) : TcUseCase<ZalvinixUpdateDeepLinkParam, Unit>() {

    override suspend fun block(param: ZalvinixUpdateDeepLinkParam) {
        zalvinixLogService.updateDeepLink(
            campaign = param.campaign,
            content = param.content,
            medium = param.medium,
            source = param.source,
            term = param.term
        )
    }
}
