/*
 * Holds ready-to-show weather detail values for precipitation, humidity, wind and UV, each with
 * its number and a matching icon, plus a label colour for precipitation and a level text for UV.
 */
package com.melravel.app.modules.appleWeather.uiObject

import androidx.compose.ui.graphics.Color
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.icon.MsIcons.Weather.WeatherDetail.Humidity
import com.melravel.app.ui.common.icon.MsIcons.Weather.WeatherDetail.Uv
import com.melravel.app.ui.common.icon.MsIcons.Weather.WeatherDetail.WindSpeed
import com.melravel.app.ui.common.icon.MsPercipitationIcon
import org.jetbrains.compose.resources.DrawableResource

/**
 * Each icon is stored next to its number rather than derived from it, so the code that builds this
 * value must keep the two consistent.
 */
data class MsWeatherDetailDisplay(
    val precipitationPercent: Int,
    val precipitationIcon: DrawableResource,
    val precipitationLabelColor: Color,

    val humidityPercent: Int,
    val humidityIcon: MsIcons.Weather.WeatherDetail.Humidity,

    val windSpeedMetersPerSecond: Double,
    val windSpeedIcon: MsIcons.Weather.WeatherDetail.WindSpeed,

    val uvIndex: Int,
    val uvLevelText: String,
    val uvIcon: MsIcons.Weather.WeatherDetail.Uv
) {
    companion object {
        /**
         * Builds a zero-valued placeholder: every number is 0, the icons are Dry, Calm and Weak
         * plus the precipitation icon for 0, and the label colour is black.
         */
        fun default(): MsWeatherDetailDisplay {
            return MsWeatherDetailDisplay(
                precipitationPercent = 0,
                precipitationIcon = MsPercipitationIcon.getIcon(0),
                precipitationLabelColor = Color.Black,
                humidityPercent = 0,
                humidityIcon = Humidity.Dry,
                windSpeedMetersPerSecond = 0.0,
                windSpeedIcon = WindSpeed.Calm,
                uvIndex = 0,
                uvLevelText = "弱い",
                uvIcon = Uv.Weak)
        }
    }
    /**
     * Truncates toward zero for display, so 3.9 m/s shows as 3.
     */
    val windSpeedInt: Int get() = windSpeedMetersPerSecond.toInt()
}
