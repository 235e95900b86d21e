/*
 * Maps a minimum and a maximum temperature to temperature ranges, then picks a comment from the
 * pattern that matches both range numbers. block and resolve share resolveInternal and differ only
 * in the pattern lookup. block asks the repository, while resolve uses the bundled
 * WeatherCommentData patterns and needs no instance.
 */
package com.melravel.app.modules.appleWeather.useCase

import com.melravel.app.modules.appleWeather.constants.WeatherCommentData
import com.melravel.app.modules.appleWeather.domain.entity.TemperatureRange
import com.melravel.app.modules.appleWeather.domain.entity.WeatherCommentPattern
import com.melravel.app.modules.appleWeather.parameter.GetWeatherCommentParameter
import com.melravel.app.modules.appleWeather.repository.WeatherCommentRepository
import com.melravel.libs.core.useCase.base.TcUseCase

/**
 * 気温範囲から天気コメントを取得するUseCase。
 */
class GetWeatherCommentUseCase(
    private val repository: WeatherCommentRepository
) : TcUseCase<GetWeatherCommentParameter, String?>() {
    /**
     * Passes the repository lookup as the pattern source; the range checks are the same ones
     * resolve applies.
     */
    override suspend fun block(param: GetWeatherCommentParameter): String? =
        resolveInternal(
            minTemperature = param.minTemperature,
            maxTemperature = param.maxTemperature
        ) { min, max -> repository.getCommentPattern(min, max) }

    companion object {
        /**
         * 最低・最高気温から天気コメントを解決する。
         *
         * どちらかの気温が範囲外の場合は、無理に補正せず null を返す。
         * 1. 最低と最高の気温がある範囲に当てはまるか確認
         * 2. 気温範囲に応じてメッセージを設定から取り出す
         * 3. コメントのパターンから実際の文章を取り出す
         *
         *
         * @return 該当するコメント。見つからない場合は null。
         */
        fun resolve(
            minTemperature: Double,
            maxTemperature: Double
        ): String? = resolveInternal(
            minTemperature = minTemperature,
            maxTemperature = maxTemperature
        ) { min, max -> WeatherCommentPattern.findPattern(min, max, WeatherCommentData.allPatterns) }

        private fun resolveInternal(
            minTemperature: Double,
            maxTemperature: Double,
            getPattern: (Int, Int) -> WeatherCommentPattern?
        ): String? {
            // Either temperature falling outside every range ends the lookup with null before any
            // pattern is searched.
            val minRange = TemperatureRange.fromTemperature(minTemperature) ?: return null
            val maxRange = TemperatureRange.fromTemperature(maxTemperature) ?: return null

            // The lookup receives the minimum's range number first and the maximum's range number
            // second.
            val pattern = getPattern(minRange.rangeNo, maxRange.rangeNo)
            // A missing pattern gives null; otherwise getRandomComment is called anew on every
            // resolve, and nothing is cached here.
            return pattern?.getRandomComment()
        }
    }
}
