/*
 * Fetches a WeatherKit token and then the weather bundle for the requested coordinates and
 * timezone. It turns that bundle into header display values, detail card values and a 24-hour
 * hourly list. block drives the work: createWeatherDisplay combines calculateTimeOfDay,
 * createDisplayWeekday, createDetailDisplay, createDailyTemperatures and
 * GetWeatherCommentUseCase.resolve, and each reads part of the same bundle. Most of these steps
 * substitute fixed defaults when a field is missing. The token must be obtained first, because it
 * is passed into the bundle request.
 */
package com.melravel.app.modules.appleWeather.useCase

import com.melravel.app.modules.appleWeather.constants.WeatherDefaults
import com.melravel.app.modules.appleWeather.constants.WeatherWeekdayConstants
import com.melravel.app.modules.appleWeather.domain.entity.WeatherBundle
import com.melravel.app.modules.appleWeather.parameter.GetWeatherBundleParams
import com.melravel.app.modules.appleWeather.repository.WeatherKitRepository
import com.melravel.app.modules.appleWeather.response.CurrentWeather
import com.melravel.app.modules.appleWeather.response.Hourly
import com.melravel.app.modules.appleWeather.uiObject.MsWeatherBundleResult
import com.melravel.app.modules.appleWeather.uiObject.MsWeatherDetailDisplay
import com.melravel.app.modules.appleWeather.uiObject.MsWeatherDisplay
import com.melravel.app.modules.appleWeather.uiObject.TimeOfDay
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.icon.MsPercipitationIcon
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.date.DateDisplayUtils
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.core.util.dateTime.TcDateTimeUtils

/**
 * WeatherKitからの天気情報を取得・加工するUseCaseクラス
 * WeatherBundle をリポジトリから取得し、
 * UI表示に必要なデータ構造に変換して返す。
 */
class GetWeatherBundleUseCase(
    private val weatherKitRepository: WeatherKitRepository
) : TcUseCase<GetWeatherBundleParams, MsWeatherBundleResult>() {

    override suspend fun block(param: GetWeatherBundleParams): MsWeatherBundleResult {
        val token = weatherKitRepository.getToken()
        val weatherBundle = weatherKitRepository.getWeatherBundle(token, param.latitude, param.longitude, param.timezone)
        return MsWeatherBundleResult(
            weatherBundle = weatherBundle,
            weatherDisplay = createWeatherDisplay(weatherBundle),
            hourlyForecast24Hours = createHourlyForecast24Hours(weatherBundle)
        )
    }

    /**
     * WeatherKitレスポンスからUI表示用データを組み立てる。
     */
    private fun createWeatherDisplay(weatherBundle: WeatherBundle): MsWeatherDisplay {
        val currentWeather = weatherBundle.today.currentWeather
        // With no current weather, the condition code defaults to "Clear" and daylight defaults to
        // true, so the display is built as a clear daytime condition.
        val conditionCode = currentWeather?.conditionCode ?: "Clear"
        val isDaylight = currentWeather?.daylight ?: true

        val timeOfDay = calculateTimeOfDay(weatherBundle)

        val displayDate = DateDisplayUtils.createDisplayDate(
            asOf = currentWeather?.asOf,
            timeZone = WeatherDefaults.DEFAULT_TIMEZONE,
        )

        val displayWeekday = createDisplayWeekday(currentWeather?.asOf)

        val detailDisplay = createDetailDisplay(currentWeather, isDaylight)

        // The temperatures are already truncated to Int here, so toInt turns 28.7 into 28 and -2.5
        // into -2, and the comment lookup below sees those truncated values.
        val (maxTemperature, minTemperature) = createDailyTemperatures(weatherBundle)

        // The static resolve uses the bundled comment patterns instead of a repository, so this
        // class needs no comment repository; a null result is passed on as the comment.
        val weatherComment = GetWeatherCommentUseCase.resolve(
            minTemperature = minTemperature.toDouble(),
            maxTemperature = maxTemperature.toDouble()
        )

        // The content color is black in daylight and white otherwise, the same rule used for the
        // icon tint in createDetailDisplay.
        val onWeatherTemperature = when (isDaylight) {
            true -> MsAppTheme.colors.primitive.black
            else -> MsAppTheme.colors.primitive.white
        }

        return MsWeatherDisplay.from(
            conditionCode = conditionCode,
            isDaylight = isDaylight,
            timeOfDay = timeOfDay,
            displayDate = displayDate.first,
            displayWeekday = displayWeekday,
            detail = detailDisplay,
            maxTemp = maxTemperature,
            minTemp = minTemperature,
            weatherComment = weatherComment,
            contentColor = onWeatherTemperature
        )
    }

    /**
     * daylight フラグと観測時刻から、背景画像・アイコンの色味に使う時間帯を判定する。
     *
     * 以下の順番で判定を行う。
     * 1. daylight が false → NIGHT を返却する
     * 2. 観測時刻が16時以降 → EVENING を返却する
     * 3. 上記以外 → DAY を返却する
     * @param weatherBundle 対象地点の天気情報
     * @return 時間帯
     */
    private fun calculateTimeOfDay(weatherBundle: WeatherBundle): TimeOfDay {
        val currentWeather = weatherBundle.today.currentWeather
        // A missing daylight flag counts as daytime, so only an explicit false reaches NIGHT.
        val isDaylight = currentWeather?.daylight ?: true

        // daylight フラグが明示的に false の場合は夜として扱う
        if (isDaylight == false) {
            return TimeOfDay.NIGHT
        }

        // asOf が利用できる場合は既定のタイムゾーンへ変換し、16時以降は EVENING として扱う
        val tz = WeatherDefaults.DEFAULT_TIMEZONE
        val asOf = currentWeather?.asOf
        if (asOf != null) {
            try {
                val localTime = DateDisplayUtils.parseToLocalDateTime(
                    asOf = asOf,
                    timeZone = tz
                )

                // A null parse result throws IllegalArgumentException here, and the catch below
                // turns it into DAY, the same outcome as a parse exception.
                requireNotNull(localTime)
                // The hour is in the default timezone, so 16:00 local time gives EVENING while
                // 15:59 falls through to DAY.
                if (localTime.hour >= 16) {
                    return TimeOfDay.EVENING
                }
            } catch (e: Exception) {
                // パース失敗時は日中として扱う
            }
        }

        // 判定材料が無い場合は日中として扱う
        return TimeOfDay.DAY
    }

    /**
     * 指定日時の曜日表示を作成する。
     */
    private fun createDisplayWeekday(asOf: String?): String {
        // Falls back to the current time in the default timezone when asOf is null or when parsing
        // yields null, so a missing timestamp still produces today's weekday.
        val localTime = asOf?.let {
            DateDisplayUtils.parseToLocalDateTime(
                asOf = it,
                timeZone = WeatherDefaults.DEFAULT_TIMEZONE
            )
        } ?: DateDisplayUtils.nowLocalDateTime(
            timeZone = WeatherDefaults.DEFAULT_TIMEZONE
        )

        return WeatherWeekdayConstants.from(localTime.dayOfWeek)
    }

    /**
     * 詳細情報カードの表示値をまとめて作成する。
     */
    private fun createDetailDisplay(
        currentWeather: CurrentWeather?,
        isDaylight: Boolean
    ): MsWeatherDetailDisplay {
        // 降水強度を10倍し、0〜160の範囲に収める
        val precipitationAmount = ((currentWeather?.precipitationIntensity ?: 0.0) * 10)
            .coerceIn(0.0, 160.0)
            .toInt()

        //値に応じたアイコンを取得
        val precipitationIcon = MsPercipitationIcon.getIcon(precipitationAmount)

        val iconTintColor = when (isDaylight) {
            true -> MsAppTheme.colors.primitive.black
            else -> MsAppTheme.colors.primitive.white
        }

        // 湿度（%）
        val humidityPercentage = ((currentWeather?.humidity ?: 0.0) * 100).toInt()
        // The humidity fraction is scaled and truncated, so 0.655 gives 65 and the Humid icon; a
        // missing value gives 0 and Dry.
        val humidityIcon = getHumidityIcon(humidityPercentage)

        // 風速
        val windSpeed = currentWeather?.windSpeed ?: 0.0
        // The icon uses the truncated speed, so 8.9 still maps to Breeze, while
        // windSpeedMetersPerSecond keeps the unrounded 8.9.
        val windSpeedIcon = getWindSpeedIcon(windSpeed.toInt())

        // UV
        val uvIndex = currentWeather?.uvIndex ?: 0
        // uvIndex をテキストに変換
        val uvLevel = getUvLevelText(uvIndex)
        // The text and the icon split at the same points up to 10, but 11 and above gives the
        // strongest text while the icon stays VeryStrong, as it is for 8 to 10.
        val uvIcon = getUvIcon(uvIndex)

        // precipitationPercent holds the scaled intensity, not a percentage: an intensity of 1.25
        // gives 12.5, truncated to 12, and any intensity of 16.0 or more is capped at 160.
        return MsWeatherDetailDisplay(
            precipitationPercent = precipitationAmount,
            precipitationIcon = precipitationIcon,
            windSpeedMetersPerSecond = windSpeed,
            humidityPercent = humidityPercentage,
            humidityIcon = humidityIcon,
            windSpeedIcon = windSpeedIcon,
            uvIndex = uvIndex,
            uvLevelText = uvLevel,
            uvIcon = uvIcon,
            precipitationLabelColor = iconTintColor,
        )
    }

    /**
     * UV指数に応じた値の段階をテキストで返す
     */
    private fun getUvLevelText(uvIndex: Int): String {
        // Each branch runs only when the previous bound failed, so the ranges are 0–2, 3–5, 6–7,
        // 8–10 and 11 or more; negative values fall into the first.
        return when {
            uvIndex <= 2 -> "弱い"
            uvIndex <= 5 -> "やや弱い"
            uvIndex <= 7 -> "強い"
            uvIndex <= 10 -> "非常に強い"
            else -> "極端に強い"
        }
    }

    /**
     * 湿度値に応じたアイコンを返す。
     */
    private fun getHumidityIcon(humidityPercent: Int): MsIcons.Weather.WeatherDetail.Humidity =
        when {
            humidityPercent <= 40 -> MsIcons.Weather.WeatherDetail.Humidity.Dry
            humidityPercent <= 60 -> MsIcons.Weather.WeatherDetail.Humidity.Comfortable
            // This bound is strict, so 80 is VeryHumid while 60 is still Comfortable and 40 is
            // still Dry.
            humidityPercent < 80 -> MsIcons.Weather.WeatherDetail.Humidity.Humid
            else -> MsIcons.Weather.WeatherDetail.Humidity.VeryHumid
        }

    /**
     * 風速値に応じたアイコンを返す。
     */
    private fun getWindSpeedIcon(windSpeed: Int): MsIcons.Weather.WeatherDetail.WindSpeed =
        when {
            // Speeds 0 to 5 are Calm, 6 to 8 are Breeze and 9 or more are Storm, applied to the
            // truncated integer speed.
            windSpeed <= 5 -> MsIcons.Weather.WeatherDetail.WindSpeed.Calm
            windSpeed <= 8 -> MsIcons.Weather.WeatherDetail.WindSpeed.Breeze
            else -> MsIcons.Weather.WeatherDetail.WindSpeed.Storm
        }

    /**
     * UV指数に応じたアイコンを返す。
     */
    private fun getUvIcon(uvIndex: Int): MsIcons.Weather.WeatherDetail.Uv =
        when {
            uvIndex <= 2 -> MsIcons.Weather.WeatherDetail.Uv.Weak
            uvIndex <= 5 -> MsIcons.Weather.WeatherDetail.Uv.Moderate
            uvIndex <= 7 -> MsIcons.Weather.WeatherDetail.Uv.Strong
            else -> MsIcons.Weather.WeatherDetail.Uv.VeryStrong
        }

    /**
     * Weekly予報から当日の最高・最低気温を取り出す。
     * @return Pair(最高気温, 最低気温)
     */
    private fun createDailyTemperatures(weatherBundle: WeatherBundle): Pair<Int, Int> {
        // Only the first daily entry is used as today's; an empty or missing forecast yields 0 for
        // both values.
        val dayForecast = weatherBundle.weekly.forecastDaily?.days?.firstOrNull()
        val maxTemp = dayForecast?.temperatureMax?.toInt() ?: 0
        val minTemp = dayForecast?.temperatureMin?.toInt() ?: 0
        return Pair(maxTemp, minTemp)
    }

    /**
     * Hourly予報から、次の正時から24時間分の予報を抽出する。
     * 該当する予報が無い場合は、先頭から24件を返す。
     */
    private fun createHourlyForecast24Hours(weatherBundle: WeatherBundle): List<Hourly> {
        val hours = weatherBundle.hourly.forecastHourly?.hours.orEmpty()
        if (hours.isEmpty()) return emptyList()

        // UTCからの時差（時間）
        val offsetHours = 9
        // The window starts at the value nextHourEpochSeconds returns for this offset and ends 24
        // hours later; forecastStart is parsed with the same offset.
        val currentHourEpochSeconds = TcDateTimeUtils.nextHourEpochSeconds(offsetHours)
        val endHourEpochSeconds = TcDateTimeUtils.hoursLaterEpochSeconds(currentHourEpochSeconds, hours = 24)

        // 24時間分のデータでフィルターを実行する
        val filteredNextTwentyFourHours =
            hours.filter { weather ->
                val forecastStartEpochSeconds = TcDateTimeUtils.parseIsoInstantEpochSecondsOrNull(
                    weather.forecastStart,
                    offsetHours
                )
            // The window is half-open, so an entry starting exactly at the end bound is excluded,
            // and an entry whose forecastStart parses to null is dropped.
            forecastStartEpochSeconds != null &&
                        forecastStartEpochSeconds >= currentHourEpochSeconds &&
                        forecastStartEpochSeconds < endHourEpochSeconds
        }

        // 抽出結果が空の場合は、表示できなくなるのを避けるため先頭24件を使う
        return filteredNextTwentyFourHours.ifEmpty { hours.take(24) }
    }
}
