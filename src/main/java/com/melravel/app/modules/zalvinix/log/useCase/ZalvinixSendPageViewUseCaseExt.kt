/*
 * Adds a helper that logs a native screen as a page view by title alone and never lets a failure
 * reach the caller.
 */
package com.melravel.app.modules.zalvinix.log.useCase

import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendPageViewParam

suspend fun ZalvinixSendPageViewUseCase.sendNativePageView(pageTitle: String?) {
    // Failures while logging the page view are ignored.
    runCatching {
        // URL and referrer are null; with a null title, the in-app message fetch in block is
        // skipped too.
        invoke(
            param = ZalvinixSendPageViewParam(
                pageUrl = null,
                pageTitle = pageTitle,
                referrerUrl = null
            )
        )
    }
}
