package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.app.common.constants.MsArea
import com.melravel.app.modules.appleWeather.uiObject.MsWeatherBundleResult
import com.melravel.app.modules.melravel.shop.uiObject.romaji
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageState.Stable
import com.melravel.libs.shop.constants.TcPrefecture

private const val FALLBACK_LATITUDE = 35.6894
private const val FALLBACK_LONGITUDE = 139.6917
private const val WEATHER_COORDINATE_LIMIT = 6
private const val WEATHER_RECOMMEND_LIMIT = 10

/**
 * @return ローカルに保存されている市区町村選択。市区町村または都道府県が未選択の場合は null。
 */
internal fun WeatherPageState.cachedSelectionOrNull(): WeatherSelection? {
    // Both municipality and prefecture are required. A blank in either means no cached selection,
    // even when an area is stored.
    if (selectedMunicipalityId.isBlank() || selectedPrefecture.isBlank()) return null
    // A stored area wins. When it is blank, the area is derived from the prefecture and can still
    // end up empty if no area contains that prefecture.
    val area = selectedArea.ifBlank {
        resolveAreaCode(TcPrefecture.create(selectedPrefecture))
    }
    return WeatherSelection(
        area = area,
        prefecture = selectedPrefecture,
        municipalityId = selectedMunicipalityId,
        municipalityName = selectedMunicipalityName,
    )
}

/**
 * @return 都道府県を含む地域のコード。見つからない場合は空文字。
 */
private fun resolveAreaCode(prefecture: TcPrefecture): String {
    // NONE returns empty without scanning the areas.
    if (prefecture == TcPrefecture.NONE) return ""
    // MsArea.NONE is excluded so it never matches. The first area in entry order that contains the
    // prefecture wins.
    return MsArea.entries
        .filter { area -> area != MsArea.NONE }
        .firstOrNull { area -> prefecture in area.prefectures }
        ?.code.orEmpty()
}

/**
 * @return ローカルに保存されている市区町村選択から住所を作成します。
 */
internal fun buildAddressFromSelection(selection: WeatherSelection): String {
    val label = TcPrefecture.create(selection.prefecture).label
    // Falls back to the stored prefecture string when its label is blank.
    val prefectureLabel = if (label.isBlank()) selection.prefecture else label
    // Joined with one space, so a blank municipality name leaves a trailing space.
    return "$prefectureLabel ${selection.municipalityName}"
}

/**
 * 選択の一部が変更された場合に、現在の安定状態とコピーする
 * @param selectedArea 新しく選択された地域のコード。
 * @param selectedPrefecture 新しく選択された都道府県のコード。
 * @param selectedMunicipalityId 新しく選択された市区町村のID。
 * @param selectedMunicipalityName 新しく選択された市区町村の名前。
 * @param locationLabel 新しい場所のラベル。
 * @return 要求された場所の選択を含む更新された安定状態。
 */
internal fun Stable.copyWithSelection(
    selectedArea: String = this.selectedArea,
    selectedPrefecture: String = this.selectedPrefecture,
    selectedMunicipalityId: String = this.selectedMunicipalityId,
    selectedMunicipalityName: String = this.selectedMunicipalityName,
    locationLabel: String = this.locationLabel,
): Stable = when (this) {
    is WeatherPageState.Stable.Idle -> copy(
        selectedArea = selectedArea,
        selectedPrefecture = selectedPrefecture,
        selectedMunicipalityId = selectedMunicipalityId,
        selectedMunicipalityName = selectedMunicipalityName,
        locationLabel = locationLabel,
    )

    is WeatherPageState.Stable.Refreshing -> copy(
        selectedArea = selectedArea,
        selectedPrefecture = selectedPrefecture,
        selectedMunicipalityId = selectedMunicipalityId,
        selectedMunicipalityName = selectedMunicipalityName,
        locationLabel = locationLabel,
    )

    is WeatherPageState.Stable.Retrying -> copy(
        selectedArea = selectedArea,
        selectedPrefecture = selectedPrefecture,
        selectedMunicipalityId = selectedMunicipalityId,
        selectedMunicipalityName = selectedMunicipalityName,
        locationLabel = locationLabel,
    )
}

/**
 * 取得結果から状態に保持する天気データを構築する
 * @return 天気情報、表示用データ、24時間分の時間別予報を持つ天気データ。
 */
internal fun MsWeatherBundleResult.toStateWeatherData(): WeatherPageWeatherData =
    WeatherPageWeatherData(
        weatherInfo = weatherBundle,
        weatherDisplay = weatherDisplay,
        hourlyForecast24Hours = hourlyForecast24Hours,
    )

/**
 * @return 都道府県のローマ字表記。空の場合は長音記号。
 */
internal fun resolveLocationLabel(prefectureCode: String): String {
    val romaji = TcPrefecture.create(prefectureCode).romaji
    // A blank romaji is replaced by a single placeholder character, so the returned label is never
    // blank.
    return if (romaji.isBlank()) "\u30fc" else romaji
}
