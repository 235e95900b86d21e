package com.melravel.app.modules.appleWeather.response

import kotlinx.serialization.Serializable

// 일별 예보 (WeatherKit forecastDaily.days)
@Serializable
data class Daily(
    val forecastStart: String = "", // ISO 8601, start of the local day
    val conditionCode: String? = null, // 날씨 상태 코드
    val temperatureMax: Double? = null, // 최고 온도
    val temperatureMin: Double? = null, // 최저 온도
    val precipitationChance: Double? = null, // 강수 확률 (0.0 - 1.0)
    val daytimeForecast: DayPartForecast? = null, // 07:00 - 19:00
    val overnightForecast: DayPartForecast? = null, // 19:00 - 07:00
    val restOfDayForecast: DayPartForecast? = null, // now - end of day, today only
)

// 하루 중 일부 구간의 예보
@Serializable
data class DayPartForecast(
    val conditionCode: String? = null, // 날씨 상태 코드
)
