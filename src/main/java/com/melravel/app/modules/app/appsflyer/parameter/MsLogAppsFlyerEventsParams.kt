package com.melravel.app.modules.app.appsflyer.parameter

import com.melravel.libs.core.parameter.TcParameter

/**
 * AppsFlyer 이벤트 전송 파라미터
 */
data class MsLogAppsFlyerEventsParams(
    val eventName: String,
    val eventValues: Map<String, Any>?
) : TcParameter
