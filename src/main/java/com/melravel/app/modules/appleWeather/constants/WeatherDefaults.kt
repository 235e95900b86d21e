/*
 * Holds a fixed default location, its time zone and the hour at which evening starts.
 */
package com.melravel.app.modules.appleWeather.constants

import kotlinx.datetime.TimeZone

object WeatherDefaults {

    const val DEFAULT_LATITUDE = 35.681236
    const val DEFAULT_LONGITUDE = 139.767125
    const val DEFAULT_TIMEZONE_STRING = "Asia/Tokyo"

    /**
     * Resolved once, when the object is first accessed.
     */
    val DEFAULT_TIMEZONE: TimeZone = TimeZone.of(DEFAULT_TIMEZONE_STRING)

    /** 저녁 시작 시각 (시). */
    const val EVENING_START_HOUR = 16

}
