/*
 * Forwards a screen name to the in-app messaging service's fetch and logs the parameter first. The
 * use case keeps no state of its own and returns Unit.
 */
package com.melravel.app.modules.zalvinix.inAppMessaging.useCase

import com.melravel.app.modules.zalvinix.inAppMessaging.parameter.ZalvinixFetchInAppMessageParam
import com.melravel.app.services.ZalvinixInAppMessagingService
import com.melravel.libs.core.useCase.base.TcUseCase

import io.github.aakira.napier.Napier

/**
 * [ZalvinixFetchInAppMessageUseCase]은 특정 화면이 표시될 때 Aimstar에서 인앱 메시지 가져오기를 트리거하기 위해 사용됩니다.
 */
internal class ZalvinixFetchInAppMessageUseCase(
    private val zalvinixInAppMessagingService: ZalvinixInAppMessagingService
) : TcUseCase<ZalvinixFetchInAppMessageParam, Unit>() {

    /**
     * Takes the screen name from the parameter and passes it unchanged to fetch.
     */
    override suspend fun block(param: ZalvinixFetchInAppMessageParam) {
        Napier.i(">>> ZalvinixInAppMessagingService ZalvinixFetchInAppMessageUseCase fetch param $param")
        zalvinixInAppMessagingService.fetch(param.screenName)
    }
}
