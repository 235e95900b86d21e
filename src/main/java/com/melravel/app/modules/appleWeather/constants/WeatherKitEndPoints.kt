package com.melravel.app.modules.appleWeather.constants

/**
 * Keep the trailing slash so relative paths resolve under the ja/ segment.
 */
object WeatherKitEndPoints {

    // WeatherKit 날씨 API 기본 URL (언어: ja).
    const val BASE_URL = "https://weatherkit.apple.com/api/v1/weather/ja/"

}
