package com.melravel.app.modules.app.appsflyer.parameter

import com.melravel.app.modules.app.appsflyer.constants.AppsFlyerEventKey

/**
 * AppsFlyer 이벤트 전송 파라미터 for a keyed event that carries no values.
 */
fun MsAppsFlyerEventsParam(eventKey: AppsFlyerEventKey): MsLogAppsFlyerEventsParams =
    MsLogAppsFlyerEventsParams(
        eventName = eventKey.eventName,
        eventValues = null
    )
