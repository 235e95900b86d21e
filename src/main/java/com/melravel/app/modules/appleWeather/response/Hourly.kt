package com.melravel.app.modules.appleWeather.response

import kotlinx.serialization.Serializable

// 시간별 예보 (WeatherKit forecastHourly.hours)
@Serializable
data class Hourly(
    val forecastStart: String = "", // ISO 8601, start of the hour
    val conditionCode: String? = null, // 날씨 상태 코드
    val daylight: Boolean? = null,
    val temperature: Double? = null, // 온도
    val precipitationAmount: Double? = null, // 강수량 (mm)
)
