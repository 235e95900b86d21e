/*
 * Holds everything the weather screen shows for one day, built from a raw condition code. from
 * derives three values from that code: WeatherType.from picks the category (using isDaylight),
 * getWeatherText picks a Japanese label, and getBackgroundImage picks a drawable from the category
 * and timeOfDay. The label and the category come from two separate keyword scans with different
 * orders, so they need not agree: "PartlyCloudy" gives the label 晴れ時々曇り but the type CLOUDY.
 * default supplies a placeholder state, and isWhiteContent and gifFileName are worked out again on
 * each read rather than stored.
 */
package com.melravel.app.modules.appleWeather.uiObject

import androidx.compose.ui.graphics.Color
import org.jetbrains.compose.resources.DrawableResource
import resources.Res
import resources.bg_weather_cloudy_day
import resources.bg_weather_cloudy_night
import resources.bg_weather_rainy_day
import resources.bg_weather_rainy_night
import resources.bg_weather_snow_day
import resources.bg_weather_snow_night
import resources.bg_weather_sunny_day
import resources.bg_weather_sunny_evening
import resources.bg_weather_sunny_night

data class MsWeatherDisplay(
    val weatherType: WeatherType,
    val weatherText: String,
    val contentColor: Color,
    val backgroundImage: DrawableResource,
    val isDaylight: Boolean,
    val timeOfDay: TimeOfDay,
    val displayDate: String,
    val displayWeekday: String,
    val detail: MsWeatherDetailDisplay,
    val maxTemp: Int,
    val minTemp: Int,
    val weatherComment: String?
) {
    /**
     * Depends only on isDaylight, not on timeOfDay or contentColor, so an EVENING display with
     * isDaylight true still reports false.
     */
    val isWhiteContent: Boolean
        get() = !isDaylight

    /**
     * Adds a suffix to the type's base name, so HEAVY_RAIN gives "heavyrain_repeat.gif".
     */
    val gifFileName: String
        get() = "${weatherType.gifName}_repeat.gif"

    companion object {
        /**
         * 天気情報からMsWeatherDisplayを生成
         */
        fun from(
            conditionCode: String,
            isDaylight: Boolean,
            timeOfDay: TimeOfDay,
            displayDate: String,
            displayWeekday: String,
            detail: MsWeatherDetailDisplay,
            maxTemp: Int,
            minTemp: Int,
            weatherComment: String?,
            contentColor: Color
        ): MsWeatherDisplay {
            // isDaylight only matters for codes containing Clear, SunShowers or SunFlurries, where
            // it chooses the sun or moon variant.
            val weatherType = WeatherType.from(conditionCode, isDaylight)
            val weatherText = getWeatherText(conditionCode)
            // Uses the derived type rather than the code, so every code that maps to one type
            // shares its backgrounds.
            val backgroundImage = getBackgroundImage(weatherType, timeOfDay)

            // contentColor is passed through exactly as the caller gave it, with nothing derived
            // from the weather.
            return MsWeatherDisplay(
                weatherType = weatherType,
                weatherText = weatherText,
                contentColor = contentColor,
                backgroundImage = backgroundImage,
                isDaylight = isDaylight,
                timeOfDay = timeOfDay,
                displayDate = displayDate,
                displayWeekday = displayWeekday,
                detail = detail,
                maxTemp = maxTemp,
                minTemp = minTemp,
                weatherComment = weatherComment
            )
        }

        /**
         * デフォルト値
         */
        fun default(): MsWeatherDisplay {
            // Placeholder with dashes for the date fields and zero temperatures; its background
            // matches what getBackgroundImage returns for SUNNY at DAY.
            return MsWeatherDisplay(
                weatherType = WeatherType.SUNNY,
                weatherText = "晴れ",
                contentColor = Color.Black,
                backgroundImage = Res.drawable.bg_weather_sunny_day,
                isDaylight = true,
                timeOfDay = TimeOfDay.DAY,
                displayDate = "--.--",
                displayWeekday = "---",
                detail = MsWeatherDetailDisplay.default(),
                maxTemp = 0,
                minTemp = 0,
                weatherComment = null
            )
        }

        /**
         * conditionCodeに応じた天気の文字列を返す
         */
        private fun getWeatherText(conditionCode: String): String {
            // Case-insensitive substring checks run in order and the first hit wins, so a longer
            // keyword must come before any shorter one it contains. Codes matching nothing get 晴れ.
            return when {
                // Checked first, so "MostlyClear" also reads 晴れ.
                conditionCode.contains("Clear", ignoreCase = true) -> "晴れ"
                // Must stay ahead of the Cloudy check, which would otherwise turn "PartlyCloudy"
                // into 曇り.
                conditionCode.contains("PartlyCloudy", ignoreCase = true) -> "晴れ時々曇り"
                conditionCode.contains("SunShowers", ignoreCase = true) -> "晴れ一時雨"
                conditionCode.contains("SunFlurries", ignoreCase = true) -> "晴れ一時雪"
                conditionCode.contains("MostlyCloudy", ignoreCase = true) -> "曇り"
                conditionCode.contains("Cloudy", ignoreCase = true) -> "曇り"
                conditionCode.contains("StrongStorms", ignoreCase = true) -> "強い雷雨"
                conditionCode.contains("Thunderstorms", ignoreCase = true) -> "雷雨"
                // Ahead of Rain, which "HeavyRain" also contains.
                conditionCode.contains("HeavyRain", ignoreCase = true) -> "大雨"
                conditionCode.contains("Rain", ignoreCase = true) -> "雨"
                conditionCode.contains("Foggy", ignoreCase = true) -> "霧"
                conditionCode.contains("Drizzle", ignoreCase = true) -> "霧雨"
                // Ahead of Snow, which "HeavySnow" also contains.
                conditionCode.contains("HeavySnow", ignoreCase = true) -> "大雪"
                conditionCode.contains("Snow", ignoreCase = true) -> "雪"
                conditionCode.contains("Frigid", ignoreCase = true) -> "極寒"
                conditionCode.contains("Windy", ignoreCase = true) -> "強風"
                conditionCode.contains("Hurricane", ignoreCase = true) -> "台風"
                conditionCode.contains("TropicalStorm", ignoreCase = true) -> "台風"
                conditionCode.contains("Hot", ignoreCase = true) -> "高温"
                else -> "晴れ"
            }
        }

        /**
         * 天候タイプと時間帯に応じた背景画像を取得
         */
        private fun getBackgroundImage(weatherType: WeatherType, timeOfDay: TimeOfDay): DrawableResource {
            // A when expression over the enum must cover every value, so adding a WeatherType
            // fails to compile until it gets a branch here.
            return when (weatherType) {
                WeatherType.SUNNY,
                WeatherType.SUN_SHOWERS,
                WeatherType.SUN_FLURRIES,
                WeatherType.HOT -> when (timeOfDay) {
                    TimeOfDay.DAY -> Res.drawable.bg_weather_sunny_day
                    TimeOfDay.EVENING -> Res.drawable.bg_weather_sunny_evening
                    TimeOfDay.NIGHT -> Res.drawable.bg_weather_sunny_night
                }
                // Moon types always get the night image, whatever timeOfDay says.
                WeatherType.MOON,
                WeatherType.MOON_SHOWERS,
                WeatherType.MOON_FLURRIES -> Res.drawable.bg_weather_sunny_night
                WeatherType.CLOUDY,
                WeatherType.FOGGY,
                WeatherType.WINDY -> when (timeOfDay) {
                    // Cloudy, foggy and windy have no evening image, so evening reuses the day
                    // one.
                    TimeOfDay.DAY, TimeOfDay.EVENING -> Res.drawable.bg_weather_cloudy_day
                    TimeOfDay.NIGHT -> Res.drawable.bg_weather_cloudy_night
                }
                WeatherType.RAINY,
                WeatherType.HEAVY_RAIN -> when (timeOfDay) {
                    TimeOfDay.DAY, TimeOfDay.EVENING -> Res.drawable.bg_weather_rainy_day
                    TimeOfDay.NIGHT -> Res.drawable.bg_weather_rainy_night
                }
                WeatherType.SNOW,
                WeatherType.HEAVY_SNOW,
                WeatherType.FRIGID -> when (timeOfDay) {
                    TimeOfDay.DAY, TimeOfDay.EVENING -> Res.drawable.bg_weather_snow_day
                    TimeOfDay.NIGHT -> Res.drawable.bg_weather_snow_night
                }
            }
        }
    }
}
