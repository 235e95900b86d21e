/*
 * Logs a page view with the log service and then asks the in-app messaging service to fetch
 * messages for that page. The page title serves as the screen name, so a page without a title is
 * logged but triggers no fetch.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendPageViewParam
import com.melravel.app.services.ZalvinixInAppMessagingService
import com.melravel.app.services.ZalvinixLogService
import com.melravel.libs.core.useCase.base.TcUseCase

class ZalvinixSendPageViewUseCase(
    private val zalvinixLogService: ZalvinixLogService,
    private val zalvinixInAppMessagingService: ZalvinixInAppMessagingService
) : TcUseCase<ZalvinixSendPageViewParam, Unit>() {

    override suspend fun block(param: ZalvinixSendPageViewParam) {
        zalvinixLogService.sendPageView(
            pageUrl = param.pageUrl,
            pageTitle = param.pageTitle,
            referrerUrl = param.referrerUrl
        )
        // Runs only after sendPageView returns, so a failure there also skips the fetch.
        param.pageTitle?.let { zalvinixInAppMessagingService.fetch(screenName = it) }
    }
}
