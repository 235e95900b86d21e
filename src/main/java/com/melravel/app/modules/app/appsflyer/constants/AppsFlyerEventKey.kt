package com.melravel.app.modules.app.appsflyer.constants

/**
 * AppsFlyer 화면 이벤트 키. Each key carries the event name it is reported under.
 */
enum class AppsFlyerEventKey(val eventName: String) {
    SCREEN_LOGGED_IN_HOME_WEATHER(MsAppsFlyerEvent.WEATHER_VIEW),
}
