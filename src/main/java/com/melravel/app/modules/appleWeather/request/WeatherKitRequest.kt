/*
 * Carries a GET request's token, coordinates and timezone, and writes its query parameters into a
 * Ktor builder, optionally adding a dataSets value.
 */
package com.melravel.app.modules.appleWeather.request

import com.melravel.libs.core.extensions.http.safeAppend
import com.melravel.libs.core.request.TcRequest
import io.ktor.http.ParametersBuilder
import kotlinx.serialization.Serializable

@Serializable
data class WeatherKitRequest(
    val token: String,
    val latitude: Double,
    val longitude: Double,
    // 기본 시간대
    val timezone: String = "Asia/Tokyo",
) : TcRequest.Get {

    /**
     * Token, latitude and longitude are not written as query parameters here.
     */
    override fun appendTo(builder: ParametersBuilder) {
        // 기본 쿼리 파라미터 (timezone)만 추가합니다.
        builder.safeAppend("timezone", timezone)
    }

    fun appendWithDataSets(
        builder: ParametersBuilder,
        dataSets: String
    ) {
        // Reuses appendTo, so timezone is added before dataSets.
        appendTo(builder)
        builder.safeAppend("dataSets", dataSets)
    }

}
