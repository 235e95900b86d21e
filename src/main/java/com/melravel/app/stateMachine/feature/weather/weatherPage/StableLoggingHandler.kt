/*
 * Sends the weather page-view and the AppsFlyer event when the Stable state is handled, at most
 * once per machine instance, using a flag kept on the machine.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.zalvinix.log.useCase.sendNativePageView
import com.melravel.app.modules.app.appsflyer.useCase.logEvent

internal class StableLoggingHandler(private val machine: WeatherPageStateMachine) {
    suspend operator fun invoke(
        state: WeatherPageState.Stable,
    ) {
        // Stable 진입 시 분석 이벤트를 단 1회만 전송하는 가드
        with(machine) {
            if (hasLoggedWeatherView) {
                return
            }
            // The flag is set before either send, so later calls return early.
            hasLoggedWeatherView = true
            zalvinixSendPageViewUseCase.sendNativePageView("ACME WEATHER画面")
            logAppsFlyerEventsUseCase.logEvent("af_weather_view")
        }
    }
}
