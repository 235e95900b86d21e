package com.melravel.app.modules.appleWeather.response

import kotlinx.serialization.Serializable

// 실시간 날씨
@Serializable
data class CurrentWeather(
    val asOf: String? = null,
    val cloudCover: Double? = null,
    val cloudCoverLowAltPct: Double? = null,
    val cloudCoverMidAltPct: Double? = null,
    val cloudCoverHighAltPct: Double? = null,
    val conditionCode: String? = null, // 날씨 상태 코드
    val daylight: Boolean? = null,
    val humidity: Double? = null, // 습도
    val precipitationIntensity: Double? = null,
    val pressure: Double? = null, // 기압
    val pressureTrend: String? = null, // 기압변화
    val temperature: Double? = null, // 현재 온도
    val temperatureApparent: Double? = null, // 현재 체감온도
    val temperatureDewPoint: Double? = null, // 현재 이슬점
    val uvIndex: Int? = null, // 자외선 지수
    val visibility: Double? = null, // 가시거리
    val windDirection: Int? = null, // 풍향
    val windGust: Double? = null, // 돌풍 속도
    val windSpeed: Double? = null, // 풍속
)
