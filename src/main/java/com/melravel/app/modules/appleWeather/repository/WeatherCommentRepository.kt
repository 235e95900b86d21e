/*
 * Declares lookups of weather comment patterns by a pair of temperature range numbers, or all
 * patterns.
 */
package com.melravel.app.modules.appleWeather.repository

import com.melravel.app.modules.appleWeather.domain.entity.WeatherCommentPattern

interface WeatherCommentRepository {

    fun getCommentPattern(
        minTempRangeNo: Int,
        maxTempRangeNo: Int
    ): WeatherCommentPattern?
    fun getAllPatterns(): List<WeatherCommentPattern>
}
