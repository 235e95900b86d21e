/*
 * Passes a customer id, which may be null, from its parameter to the in-app messaging service's
 * updateCustomerId and logs the parameter beforehand. The use case keeps no state and returns
 * Unit.
 */
package com.melravel.app.modules.zalvinix.inAppMessaging.useCase

import com.melravel.app.modules.zalvinix.inAppMessaging.parameter.ZalvinixInAppMessagingUpdateLoginStateParam
import com.melravel.app.services.ZalvinixInAppMessagingService
import com.melravel.libs.core.useCase.base.TcUseCase

import io.github.aakira.napier.Napier

/**
 * [ZalvinixInAppMessagingUpdateLoginStateUseCase]은 로그인동작을 할때 호출한다
 */
internal class ZalvinixInAppMessagingUpdateLoginStateUseCase(
    private val zalvinixInAppMessagingService: ZalvinixInAppMessagingService
) : TcUseCase<ZalvinixInAppMessagingUpdateLoginStateParam, Unit>() {

    /**
     * A null customerId is not filtered here, so it reaches updateCustomerId as it is.
     */
    override suspend fun block(param: ZalvinixInAppMessagingUpdateLoginStateParam) {
        // The parameter is a data class, so its toString puts the customer id value into the log
        // text.
        Napier.i(">>> ZalvinixInAppMessagingService ZalvinixInAppMessagingUpdateLoginStateUseCase param $param")
        zalvinixInAppMessagingService.updateCustomerId(param.customerId)
    }
}
