package com.melravel.app.stateMachine.feature.weather.weatherPage

/**
 * UIで使用する市区町村選択モデル
 */
internal data class WeatherSelection(
    val area: String,
    val prefecture: String,
    val municipalityId: String,
    val municipalityName: String,
)
