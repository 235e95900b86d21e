/*
 * Sends one AppsFlyer event by handing the parameter's name and optional value map straight to
 * AppsFlyerService.logEvent, with no change or checks.
 */
package com.melravel.app.modules.app.appsflyer.useCase

import com.melravel.app.modules.app.appsflyer.parameter.MsLogAppsFlyerEventsParams
import com.melravel.app.services.AppsFlyerService
import com.melravel.libs.core.useCase.base.TcUseCase

/**
 * AppsFlyer 이벤트 전송 유스케이스
 */
class MsLogAppsFlyerEventsUseCase(
    private val appsFlyerService: AppsFlyerService
) : TcUseCase<MsLogAppsFlyerEventsParams, Unit>() {

    /**
     * A null eventValues is passed through as null rather than replaced by an empty map.
     */
    override suspend fun block(param: MsLogAppsFlyerEventsParams) {
        appsFlyerService.logEvent(
            name = param.eventName,
            params = param.eventValues
        )
    }
}
