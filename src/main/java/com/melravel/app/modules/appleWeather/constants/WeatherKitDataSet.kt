package com.melravel.app.modules.appleWeather.constants

object WeatherKitDataSet {

    const val CURRENT_WEATHER = "currentWeather"

    /**
     * FORECAST_HOURLY is left out of TODAY_WEATHER.
     */
    const val FORECAST_HOURLY = "forecastHourly"

    const val FORECAST_DAILY = "forecastDaily"

    // URL query 로 넣을 때 한 번에 쓰는 조합 (현재 날씨 + 일별 예보).
    const val TODAY_WEATHER = "$CURRENT_WEATHER,$FORECAST_DAILY"

}
