/*
 * Lists the weather categories the screen can draw, each with the base name of its animation file,
 * and maps a condition code to one of them. from scans the code for keywords in a fixed order and
 * returns the first hit, and it uses isDaylight only to choose between the sun and moon variants.
 */
package com.melravel.app.modules.appleWeather.uiObject

enum class WeatherType(val gifName: String) {
    SUNNY("sunny"),
    SUN_SHOWERS("sun-showers"),
    SUN_FLURRIES("sun-flurries"),
    HOT("hot"),
    MOON("moon"),
    MOON_SHOWERS("moon-showers"),
    MOON_FLURRIES("moon-flurries"),
    RAINY("rainy"),
    HEAVY_RAIN("heavyrain"),
    CLOUDY("cloudy"),
    FOGGY("foggy"),
    WINDY("windy"),
    SNOW("snow"),
    HEAVY_SNOW("heavysnow"),
    FRIGID("frigid");

    companion object {
        /**
         * conditionCodeから天候タイプを取得
         */
        fun from(conditionCode: String, isDaylight: Boolean): WeatherType {
            // Checks run in order and match substrings, ignoring case. HeavyRain is tested ahead of
            // Rain, which would also match it. HEAVY_RAIN also comes from Hurricane or
            // TropicalStorm.
            return when {
                conditionCode.contains("HeavyRain", ignoreCase = true) -> HEAVY_RAIN

                // Storm codes have no category of their own and show as RAINY. "SunShowers"
                // contains no "Rain", so it reaches the check below.
                conditionCode.contains("Rain", ignoreCase = true) ||
                conditionCode.contains("Drizzle", ignoreCase = true) ||
                conditionCode.contains("StrongStorms", ignoreCase = true) ||
                conditionCode.contains("Thunderstorms", ignoreCase = true) -> RAINY

                conditionCode.contains("HeavySnow", ignoreCase = true) -> HEAVY_SNOW

                conditionCode.contains("SunShowers", ignoreCase = true) ->
                    if (isDaylight) SUN_SHOWERS else MOON_SHOWERS

                conditionCode.contains("SunFlurries", ignoreCase = true) ->
                    if (isDaylight) SUN_FLURRIES else MOON_FLURRIES

                // "Sleet" is matched here but has no entry in MsWeatherDisplay's label list.
                conditionCode.contains("Snow", ignoreCase = true) ||
                conditionCode.contains("Sleet", ignoreCase = true) -> SNOW

                conditionCode.contains("Frigid", ignoreCase = true) -> FRIGID

                conditionCode.contains("Foggy", ignoreCase = true) -> FOGGY

                conditionCode.contains("Windy", ignoreCase = true) -> WINDY

                conditionCode.contains("Hurricane", ignoreCase = true) ||
                conditionCode.contains("TropicalStorm", ignoreCase = true) -> HEAVY_RAIN

                // Matches "PartlyCloudy", "MostlyCloudy" and "Cloudy" alike, since all contain
                // "Cloud".
                conditionCode.contains("Cloud", ignoreCase = true) -> CLOUDY

                conditionCode.contains("Hot", ignoreCase = true) -> HOT

                // "MostlyClear" gives SUNNY by day and MOON at night. Any code matching no keyword
                // returns SUNNY, whatever isDaylight is.
                conditionCode.contains("Clear", ignoreCase = true) ->
                    if (isDaylight) SUNNY else MOON

                else -> SUNNY
            }
        }
    }
}
