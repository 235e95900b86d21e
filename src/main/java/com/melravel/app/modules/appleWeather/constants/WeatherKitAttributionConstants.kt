/*
 * Holds the six WeatherKit attribution logo image URLs: a light and a dark variant at each of 1x,
 * 2x and 3x density.
 */
package com.melravel.app.modules.appleWeather.constants

object WeatherKitAttributionConstants {

    /**
     * HOST is private but is inlined into each const URL at compile time, so all six URLs share
     * this one origin.
     */
    private const val HOST = "https://weatherkit.apple.com"

    // 라이트 배경에서 black 로고 / 다크 배경에서 white 로고가 각각 대응.

    const val LOGO_LIGHT_1X_URL = "$HOST/assets/branding/en/Apple_Weather_blk_en_1X_090122.png"
    const val LOGO_LIGHT_2X_URL = "$HOST/assets/branding/en/Apple_Weather_blk_en_2X_090122.png"
    const val LOGO_LIGHT_3X_URL = "$HOST/assets/branding/en/Apple_Weather_blk_en_3X_090122.png"

    const val LOGO_DARK_1X_URL = "$HOST/assets/branding/en/Apple_Weather_wht_en_1X_090122.png"
    const val LOGO_DARK_2X_URL = "$HOST/assets/branding/en/Apple_Weather_wht_en_2X_090122.png"
    const val LOGO_DARK_3X_URL = "$HOST/assets/branding/en/Apple_Weather_wht_en_3X_090122.png"

}
