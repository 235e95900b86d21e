/*
 * Drives the weather page. It loads weather for coordinates, a saved municipality or the device
 * location, then fills in recommended products and temperature-matched coordinates, and keeps
 * favorites of both in sync. Initialize in Idle is handled outside the shown methods; entering
 * Loading runs initialize, which picks a source and overrides to Stable.Idle or Error. Stable.Idle
 * then loads the extras in a second step while its isExtrasLoading flag is set. Entering
 * Refreshing or Retrying instead reloads weather and extras together, keeping the previous data as
 * fallback. Failures are reported as Error events, and most location failures fall back to fixed
 * coordinates labeled "TOKYO".
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.app.common.constants.MsArea
import com.melravel.app.modules.appleWeather.uiObject.MsWeatherBundleResult
import com.melravel.app.modules.melravel.shop.uiObject.romaji
import com.melravel.app.stateMachine.feature.weather.weatherPage.WeatherPageState.Stable
import com.melravel.libs.shop.constants.TcPrefecture
import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.ExecutionPolicy
import com.freeletics.flowredux.dsl.InStateBuilderBlock
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendClickButtonParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendPageViewParam
import com.melravel.app.modules.zalvinix.log.parameter.ZalvinixSendRequestApiParam
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendClickButtonUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendPageViewUseCase
import com.melravel.app.modules.zalvinix.log.useCase.ZalvinixSendRequestApiUseCase
import com.melravel.app.modules.app.appsflyer.constants.AppsFlyerEventKey
import com.melravel.app.modules.app.appsflyer.parameter.MsAppsFlyerEventsParam
import com.melravel.app.modules.app.appsflyer.useCase.MsLogAppsFlyerEventsUseCase
import com.melravel.app.modules.app.common.useCase.RequestCurrentLocationUseCase
import com.melravel.app.modules.appleWeather.domain.entity.TemperatureRange
import com.melravel.app.modules.appleWeather.parameter.GetWeatherBundleParams
import com.melravel.app.modules.appleWeather.parameter.SaveSelectedAreaParams
import com.melravel.app.modules.appleWeather.uiObject.MsWeatherDisplay
import com.melravel.app.modules.appleWeather.useCase.GetSelectedAreaUseCase
import com.melravel.app.modules.appleWeather.useCase.GetWeatherBundleUseCase
import com.melravel.app.modules.appleWeather.useCase.SaveSelectedAreaUseCase
import com.melravel.app.modules.benent.coordinate.parameter.MsGetCoordinatesParams
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.app.modules.benent.coordinate.useCase.GetCoordinatesUseCase
import com.melravel.app.modules.benent.coordinate.useCase.SubscribeFavoriteCoordinateCodesUseCase
import com.melravel.app.modules.growthVerse.product.parameter.GvRefreshProductFavoriteParams
import com.melravel.app.modules.growthVerse.product.useCase.RefreshProductFavoritesUseCase
import com.melravel.app.modules.growthVerse.recommend.parameter.GvUserToItemRecommendParams
import com.melravel.app.modules.growthVerse.recommend.useCase.GetUserToItemRecommendUseCase
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.app.modules.gsi.parameter.GeocodingParameter
import com.melravel.app.modules.gsi.useCase.GeocodingUseCase
import com.melravel.app.stateMachine.feature.coordinate.subStateMachine.favorite.CoordinateFavoriteStateMachine
import com.melravel.app.util.nativeGeocoding.resolvePrefectureCodeNatively
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcFavoriteState
import com.melravel.libs.ui.stateManagement.TcStateMachine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.time.TimeSource

private const val FALLBACK_LATITUDE = 35.6894
private const val FALLBACK_LONGITUDE = 139.6917
private const val WEATHER_COORDINATE_LIMIT = 6
private const val WEATHER_RECOMMEND_LIMIT = 10

/**
 * @return ローカルに保存されている市区町村選択。市区町村または都道府県が未選択の場合は null。
 */
internal fun WeatherPageState.cachedSelectionOrNull(): WeatherSelection? {
    // Both the municipality id and the prefecture must be non-blank; a blank municipality name
    // still forms a selection.
    if (selectedMunicipalityId.isBlank() || selectedPrefecture.isBlank()) return null
    // A blank saved area is derived from the prefecture, and stays empty when no area lists that
    // prefecture.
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
    // Scans areas in enum declaration order and returns the code of the first one, other than
    // NONE, whose prefectures contain the given one; NONE or no match gives an empty string.
    if (prefecture == TcPrefecture.NONE) return ""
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
    // When the prefecture code yields no label, the raw stored value is used, so the address reads
    // "<stored prefecture> <municipality name>".
    val prefectureLabel = if (label.isBlank()) selection.prefecture else label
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
    return if (romaji.isBlank()) "\u30fc" else romaji
}

/**
 * Starts in WeatherPageState.Idle and runs its handlers on the given scope; being a KoinComponent
 * lets the use cases below be injected.
 */
class WeatherPageStateMachine(
  scope: CoroutineScope,
) : TcStateMachine<WeatherPageState, WeatherPageAction, WeatherPageEvent>(initialState = WeatherPageState.Idle, scope = scope), KoinComponent {
  /**
   * Each dependency is resolved lazily from Koin on first access, so a missing definition only
   * surfaces when the code that uses it runs.
   */
  private val getWeatherBundleUseCase: GetWeatherBundleUseCase by inject()
  val getSelectedAreaUseCase: GetSelectedAreaUseCase by inject()
  private val saveSelectedAreaUseCase: SaveSelectedAreaUseCase by inject()
  private val getCoordinatesUseCase: GetCoordinatesUseCase by inject()
  private val subscribeFavoriteCoordinateCodesUseCase: SubscribeFavoriteCoordinateCodesUseCase by inject()
  private val getUserToItemRecommendUseCase: GetUserToItemRecommendUseCase by inject()
  private val geocodingUseCase: GeocodingUseCase by inject()
  private val requestLocationPermissionUseCase: RequestCurrentLocationUseCase by inject()
  val zalvinixSendPageViewUseCase: ZalvinixSendPageViewUseCase by inject()
  private val zalvinixSendRequestApiUseCase: ZalvinixSendRequestApiUseCase by inject()
  private val zalvinixSendClickButtonUseCase: ZalvinixSendClickButtonUseCase by inject()
  val logAppsFlyerEventsUseCase: MsLogAppsFlyerEventsUseCase by inject()
  private val refreshProductFavoritesUseCase: RefreshProductFavoritesUseCase by inject()

  var hasLoggedWeatherView = false

  init {
    // All state blocks are registered once at construction. CANCEL_PREVIOUS means a new action of
    // the same type cancels a handler still running for the previous one.
    this@WeatherPageStateMachine.setup {
      inState<WeatherPageState.Idle> {
        // A failed read of the saved area is treated as no saved area, and every selection field
        // starts empty.
        on<WeatherPageAction.Initialize>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          InitializeHandler(this@WeatherPageStateMachine)(action, state)
        }
      }

      // Leaving Loading, which happens when initialize returns its override, ends this entry
      // block.
      inState<WeatherPageState.Loading> {
        onEnter { state ->
          initialize(state)
        }
      }

      // Blocks for Stable also apply while in its subtypes Idle, Refreshing and Retrying, since
      // states are matched by type.
      inState<WeatherPageState.Stable> {
        // The weather view is logged only once per state machine
        onEnterEffect { state -> StableLoggingHandler(this@WeatherPageStateMachine)(state) }
        on<WeatherPageAction.UpdateSelectedArea>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          UpdateSelectedAreaHandler(this@WeatherPageStateMachine)(action, state)
        }
        on<WeatherPageAction.UpdateSelectedPrefecture>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          UpdateSelectedPrefectureHandler(this@WeatherPageStateMachine)(action, state)
        }
        on<WeatherPageAction.UpdateSelectedMunicipality>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          UpdateSelectedMunicipalityHandler(this@WeatherPageStateMachine)(action, state)
        }
        on<WeatherPageAction.TrackRecommendProductTap>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          trackRecommendProductTap(state, action.productId)
        }
        // Each toggle action runs its own favorite sub state machine whose states are written back
        // into the matching coordinate.
        onToggleCoordinateFavoriteState()
        subscribeFavoriteCoordinates()
        on<WeatherPageAction.RefreshProductFavorites>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { _, state ->
          refreshProductFavorites(state)
        }
        on<WeatherPageAction.ApplyFavoriteFromSheet>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          applyFavoriteFromSheet(state, action.productId, action.isProductFavorite)
        }
      }

      inState<WeatherPageState.Stable.Idle> {
        // The first load enters Stable.Idle with isExtrasLoading set, so products and coordinates
        // are fetched here; loadExtras clears the flag, which ends the condition.
        condition({ it.isExtrasLoading }) {
          onEnter { state ->
            loadExtras(state)
          }
        }
        on<WeatherPageAction.Refresh>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          RefreshHandler()(action, state)
        }
        on<WeatherPageAction.Retry>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          RetryHandler()(action, state)
        }
        on<WeatherPageAction.FetchWeatherByCurrentLocation>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          CurrentLocationHandler(this@WeatherPageStateMachine)(action, state)
        }
        on<WeatherPageAction.FetchWeatherByLocation>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          LocationHandler()(action, state)
        }
        on<WeatherPageAction.FetchWeatherByAddress>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          fetchWeatherByAddress(action, state)
        }
      }

      // Refreshing and Retrying reload the same way; the override to Stable.Idle or Error returned
      // by reload ends this state.
      inState<WeatherPageState.Stable.Refreshing> {
        onEnter { state ->
          reload(state)
        }
      }

      inState<WeatherPageState.Stable.Retrying> {
        onEnter { state ->
          reload(state)
        }
      }

      inState<WeatherPageState.Error> {
        on<WeatherPageAction.Retry>(executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS) { action, state ->
          retryToLoadingOverride(action, state)
        }
      }
    }
  }

  /**
   * Picks the source in a fixed order: coordinates already in the Loading state, then the saved
   * selection, then the device location.
   */
  suspend fun initialize(state: State<WeatherPageState.Loading>): ChangedState<WeatherPageState> {
    val cachedSelection = state.snapshot.cachedSelectionOrNull()
    val latitude = state.snapshot.latitude
    val longitude = state.snapshot.longitude
    return when {
      latitude != null && longitude != null -> {
        // The saved selection is passed along here too so it gets stored; after
        // fetchWeatherByAddress, for example, the Loading state carries both the geocoded
        // coordinates and the newly chosen municipality.
        fetchWeatherByCoordinates(
          state = state,
          latitude = latitude,
          longitude = longitude,
          locationLabel = null,
          selection = cachedSelection,
        )
      }
      cachedSelection != null -> {
        fetchWeatherByCachedSelection(state, cachedSelection)
      }
      else -> {
        fetchWeatherByDeviceLocation(state)
      }
    }
  }

  /**
   * Unlike initialize, reload never uses the stored latitude and longitude: a saved selection is
   * geocoded again, otherwise the device location is requested.
   */
  suspend fun <T : WeatherPageState.Stable> reload(state: State<T>): ChangedState<WeatherPageState> {
    val cachedSelection = state.snapshot.cachedSelectionOrNull()
    return if (cachedSelection != null) {
      reloadByCachedSelection(state, cachedSelection)
    } else {
      reloadByDeviceLocation(state)
    }
  }

  suspend fun fetchRecommendProducts(
    fallback: List<GvProduct>,
  ): List<GvProduct> {
    // The mark is taken before the request, so the logged latency covers the whole recommendation
    // call; it is only measured and logged on success.
    val timeMark = TimeSource.Monotonic.markNow()
    // The result is capped at 10 items even if the service returns more.
    return getUserToItemRecommendUseCase(
      param = GvUserToItemRecommendParams(
        limited = 10,
      ),
    )
      .map { list -> list.take(10) }
      .map { list ->
        val latencyMs = timeMark.elapsedNow().inWholeMilliseconds.toInt()
        sendZalvinixRecommendPanelRequestLog(list, latencyMs)
        list
      }
      .getOrElse { fallback }
  }

  suspend fun fetchWeatherCoordinates(
    weatherDisplay: MsWeatherDisplay,
    fallback: List<MsCoordinate.ExView>,
  ): List<MsCoordinate.ExView> {
    // When the display gives no keyword, no request is made and the fallback is returned as is.
    val keyword = TemperatureRange.getTemperatureCoordinateSearchKeyword(weatherDisplay)
      ?: return fallback
    // Only the first 6 coordinates are requested; a failed request also returns the fallback.
    return getCoordinatesUseCase(
      param = MsGetCoordinatesParams(
        count = 6,
        offset = 0,
        condition = MsCoordinateSearchCondition(
          keyword = keyword,
        ),
      ),
    )
      .getOrElse { fallback }
  }

  suspend fun fetchWeatherByAddress(
    action: WeatherPageAction.FetchWeatherByAddress,
    state: State<WeatherPageState.Stable.Idle>,
  ): ChangedState<WeatherPageState> {
    // A prefecture code without a label is used as given, as in buildAddressFromSelection.
    val prefectureName = TcPrefecture.create(action.prefecture)
      .label
      .ifBlank { action.prefecture }
    val address = "$prefectureName ${action.municipalityName}"

    // Only the first geocoding hit is used.
    return geocodingUseCase(param = GeocodingParameter(address = address))
      .fold(
        onSuccess = { list ->
          list.firstOrNull()?.let { geo ->
            state.override {
              // Overriding to Loading re-enters initialize, which takes the coordinates branch
              // with a selection built from these fields, so the municipality is saved and weather
              // is fetched for it.
              WeatherPageState.Loading(
                latitude = geo.latitude,
                longitude = geo.longitude,
                selectedArea = action.area,
                selectedPrefecture = action.prefecture,
                selectedMunicipalityId = action.municipalityId,
                selectedMunicipalityName = action.municipalityName,
                locationLabel = resolveLocationLabel(action.prefecture),
              )
            }
          } ?: run {
            // An empty result reports an error and leaves the page on its current data.
            emit(
              WeatherPageEvent.Error(
                AppException.create(
                  throwable = IllegalStateException("住所から座標を取得できませんでした: $address"),
                ),
              ),
            )
            state.noChange()
          }
        },
        onFailure = { error ->
          emit(WeatherPageEvent.Error(exception = AppException.create(throwable = error)))
          state.noChange()
        },
      )
  }

  private suspend fun fetchWeatherByDeviceLocation(state: State<WeatherPageState.Loading>): ChangedState<WeatherPageState> {
    // Any failure to obtain the device location leads to the fixed fallback coordinates.
    return requestLocationPermissionUseCase()
      .fold(
        onSuccess = { location ->
          fetchWeatherByResolvedLocation(state, location.latitude, location.longitude)
        },
        onFailure = {
          fetchWeatherByFallbackLocation(state)
        },
      )
  }

  private suspend fun fetchWeatherByFallbackLocation(state: State<WeatherPageState.Loading>): ChangedState<WeatherPageState> {
    // Uses fixed coordinates labeled "TOKYO" with no selection, so nothing is saved and the
    // selection fields are taken from the current state.
    return fetchWeatherByCoordinates(
      state = state,
      latitude = 35.6894,
      longitude = 139.6917,
      locationLabel = "TOKYO",
      selection = null,
    )
  }

  private suspend fun fetchWeatherByResolvedLocation(
    state: State<WeatherPageState.Loading>,
    latitude: Double,
    longitude: Double,
  ): ChangedState<WeatherPageState> {
    val prefectureCode = resolvePrefectureCodeFromLocation(latitude, longitude)
      .getOrElse {
        // If no prefecture can be resolved, the device coordinates are not used at all and the
        // fixed fallback is loaded instead.
        return fetchWeatherByFallbackLocation(state)
      }
    // A resolved prefecture code becomes its romaji label; a code without romaji gives the
    // placeholder from resolveLocationLabel.
    val locationLabel = resolveLocationLabel(prefectureCode = prefectureCode)
    return fetchWeatherByCoordinates(
      state = state,
      latitude = latitude,
      longitude = longitude,
      locationLabel = locationLabel,
      selection = null,
    )
  }

  /**
   * Same flow as fetchWeatherByDeviceLocation, but it ends in reloadByCoordinates, which keeps the
   * previous data on failure.
   */
  private suspend fun <T : WeatherPageState.Stable> reloadByDeviceLocation(state: State<T>): ChangedState<WeatherPageState> {
    return requestLocationPermissionUseCase()
      .fold(
        onSuccess = { location ->
          reloadByResolvedLocation(
            state = state,
            latitude = location.latitude,
            longitude = location.longitude,
          )
        },
        onFailure = {
          reloadByFallbackLocation(state)
        },
      )
  }

  private suspend fun <T : WeatherPageState.Stable> reloadByFallbackLocation(state: State<T>): ChangedState<WeatherPageState> {
    return reloadByCoordinates(
      state = state,
      latitude = 35.6894,
      longitude = 139.6917,
      locationLabel = "TOKYO",
      selection = null,
    )
  }

  private suspend fun <T : WeatherPageState.Stable> reloadByResolvedLocation(
    state: State<T>,
    latitude: Double,
    longitude: Double,
  ): ChangedState<WeatherPageState> {
    val prefectureCode = resolvePrefectureCodeFromLocation(latitude, longitude)
      .getOrElse {
        return reloadByFallbackLocation(state)
      }
    val locationLabel = resolveLocationLabel(prefectureCode = prefectureCode)
    return reloadByCoordinates(
      state = state,
      latitude = latitude,
      longitude = longitude,
      locationLabel = locationLabel,
      selection = null,
    )
  }

  private suspend fun <T : WeatherPageState.Stable> reloadByCachedSelection(
    state: State<T>,
    selection: WeatherSelection,
  ): ChangedState<WeatherPageState> {
    val address = buildAddressFromSelection(selection)
    val coordinate = geocodingUseCase(param = GeocodingParameter(address = address))
      .getOrElse {
        // Unlike fetchWeatherByCachedSelection, a geocoding failure or an empty result here falls
        // back without emitting an Error event.
        return reloadByFallbackLocation(state)
      }
      .firstOrNull()

    if (coordinate == null) {
      return reloadByFallbackLocation(state)
    }

    return reloadByCoordinates(
      state = state,
      latitude = coordinate.latitude,
      longitude = coordinate.longitude,
      locationLabel = null,
      selection = selection,
    )
  }

  private suspend fun <T : WeatherPageState.Stable> reloadByCoordinates(
    state: State<T>,
    latitude: Double,
    longitude: Double,
    locationLabel: String?,
    selection: WeatherSelection?,
  ): ChangedState<WeatherPageState> {
    // The selection is saved only when its prefecture and municipality id are both non-blank; the
    // fallback paths pass null and save nothing.
    if (selection != null && selection.prefecture.isNotBlank() && selection.municipalityId.isNotBlank()) {
      saveSelectedAreaSafely(
        area = selection.area,
        prefecture = selection.prefecture,
        municipalityId = selection.municipalityId,
        municipalityName = selection.municipalityName,
      )
    }

    // The timezone sent is the same for every request.
    return getWeatherBundleUseCase(
      param = GetWeatherBundleParams(
        latitude = latitude,
        longitude = longitude,
        timezone = "Asia/Tokyo",
      ),
    )
      .fold(
        onSuccess = { weatherBundle ->
          val weatherDisplay = weatherBundle.weatherDisplay
          val extras = fetchExtras(
            weatherDisplay = weatherDisplay,
            productsFallback = state.snapshot.products,
            coordinatesFallback = state.snapshot.coordinates,
          )

          state.override {
            // Extras were fetched before this override with the current lists as fallbacks, so a
            // failed product or coordinate request keeps what was already shown.
            WeatherPageState.Stable.Idle(
              payload = WeatherPageStablePayload(
                weather = weatherBundle.toStateWeatherData(),
                products = extras.products,
                coordinates = extras.coordinates,
                latitude = latitude,
                longitude = longitude,
              ),
              selectedArea = selection?.area ?: state.snapshot.selectedArea,
              selectedPrefecture = selection?.prefecture ?: state.snapshot.selectedPrefecture,
              selectedMunicipalityId = selection?.municipalityId ?: state.snapshot.selectedMunicipalityId,
              selectedMunicipalityName = selection?.municipalityName ?: state.snapshot.selectedMunicipalityName,
              locationLabel = locationLabel ?: resolveLocationLabel(
                selection?.prefecture ?: state.snapshot.selectedPrefecture,
              ),
            )
          }
        },
        onFailure = { error ->
          emit(WeatherPageEvent.Error(exception = AppException.create(throwable = error)))
          state.override {
            // A failed reload keeps the previous weather, products and coordinates in the Error
            // state instead of clearing them.
            WeatherPageState.Error(
              weather = state.snapshot.payload.weather,
              products = state.snapshot.products,
              coordinates = state.snapshot.coordinates,
              selectedArea = selection?.area ?: state.snapshot.selectedArea,
              selectedPrefecture = selection?.prefecture ?: state.snapshot.selectedPrefecture,
              selectedMunicipalityId = selection?.municipalityId ?: state.snapshot.selectedMunicipalityId,
              selectedMunicipalityName = selection?.municipalityName ?: state.snapshot.selectedMunicipalityName,
              locationLabel = locationLabel ?: resolveLocationLabel(
                selection?.prefecture ?: state.snapshot.selectedPrefecture,
              ),
            )
          }
        },
      )
  }

  private suspend fun fetchWeatherByCachedSelection(
    state: State<WeatherPageState.Loading>,
    selection: WeatherSelection,
  ): ChangedState<WeatherPageState> {
    val address = buildAddressFromSelection(selection)
    return geocodingUseCase(param = GeocodingParameter(address = address))
      .fold(
        onSuccess = { list ->
          val geo = list.firstOrNull()
          if (geo == null) {
            // An empty geocoding result is reported, but weather is still loaded at the fallback
            // coordinates.
            emit(
              WeatherPageEvent.Error(
                AppException.create(IllegalStateException("住所から座標を取得できませんでした: $address")),
              ),
            )
            fetchWeatherByFallbackLocation(state)
          } else {
            fetchWeatherByCoordinates(
              state = state,
              latitude = geo.latitude,
              longitude = geo.longitude,
              locationLabel = null,
              selection = selection,
            )
          }
        },
        onFailure = { error ->
          emit(WeatherPageEvent.Error(AppException.create(throwable = error)))
          fetchWeatherByFallbackLocation(state)
        },
      )
  }

  /**
   * Used by the first load; unlike reloadByCoordinates it shows weather at once and leaves
   * products and coordinates to loadExtras.
   */
  private suspend fun fetchWeatherByCoordinates(
    state: State<WeatherPageState.Loading>,
    latitude: Double,
    longitude: Double,
    locationLabel: String?,
    selection: WeatherSelection?,
  ): ChangedState<WeatherPageState> {
    if (selection != null && selection.prefecture.isNotBlank() && selection.municipalityId.isNotBlank()) {
      saveSelectedAreaSafely(
        area = selection.area,
        prefecture = selection.prefecture,
        municipalityId = selection.municipalityId,
        municipalityName = selection.municipalityName,
      )
    }

    return getWeatherBundleUseCase(
      param = GetWeatherBundleParams(
        latitude = latitude,
        longitude = longitude,
        timezone = "Asia/Tokyo",
      ),
    )
      .fold(
        onSuccess = { weatherBundle ->
          state.override {
            // isExtrasLoading = true makes Stable.Idle run loadExtras on entry. Selection fields
            // prefer the passed selection over the current state. The label prefers the passed
            // one, else the romaji of that prefecture; a cached-selection fetch passes null and so
            // shows the saved prefecture's romaji.
            WeatherPageState.Stable.Idle(
              payload = WeatherPageStablePayload(
                weather = weatherBundle.toStateWeatherData(),
                latitude = latitude,
                longitude = longitude,
                isExtrasLoading = true,
              ),
              selectedArea = selection?.area ?: state.snapshot.selectedArea,
              selectedPrefecture = selection?.prefecture ?: state.snapshot.selectedPrefecture,
              selectedMunicipalityId = selection?.municipalityId ?: state.snapshot.selectedMunicipalityId,
              selectedMunicipalityName = selection?.municipalityName ?: state.snapshot.selectedMunicipalityName,
              locationLabel = locationLabel ?: resolveLocationLabel(
                selection?.prefecture ?: state.snapshot.selectedPrefecture,
              ),
            )
          }
        },
        onFailure = { error ->
          emit(WeatherPageEvent.Error(AppException.create(throwable = error)))
          state.override {
            // A failed first load has no earlier data, so the Error state starts with no weather
            // and empty lists.
            WeatherPageState.Error(
              weather = null,
              products = emptyList(),
              coordinates = emptyList(),
              selectedArea = selection?.area ?: state.snapshot.selectedArea,
              selectedPrefecture = selection?.prefecture ?: state.snapshot.selectedPrefecture,
              selectedMunicipalityId = selection?.municipalityId ?: state.snapshot.selectedMunicipalityId,
              selectedMunicipalityName = selection?.municipalityName ?: state.snapshot.selectedMunicipalityName,
              locationLabel = locationLabel ?: resolveLocationLabel(
                selection?.prefecture ?: state.snapshot.selectedPrefecture,
              ),
            )
          }
        },
      )
  }

  /**
   * Shared by the fetch and reload paths so both resolve the prefecture the same way.
   */
  private suspend fun resolvePrefectureCodeFromLocation(latitude: Double, longitude: Double): Result<String> {
    return resolvePrefectureCodeNatively(latitude, longitude)
  }

  suspend fun saveSelectedAreaSafely(
    area: String,
    prefecture: String,
    municipalityId: String,
    municipalityName: String,
  ) {
    // The value returned by the save use case is not read here.
    saveSelectedAreaUseCase(
      SaveSelectedAreaParams(
        area = area,
        prefecture = prefecture,
        municipalityId = municipalityId,
        municipalityName = municipalityName,
      ),
    )
  }

  suspend fun trackRecommendProductTap(
    state: State<WeatherPageState.Stable>,
    productId: String,
  ): ChangedState<WeatherPageState> {
    // A blank product id sends no tap log.
    if (productId.isBlank()) {
      return state.noChange()
    }

    // A failure of the tap log is caught and dropped; the state is left unchanged either way.
    runCatching {
      zalvinixSendClickButtonUseCase(
        param = ZalvinixSendClickButtonParam.recommendPanelTap(
          category = "ai_rec_user2item_for_login_user",
          productId = productId,
        ),
      )
    }

    return state.noChange()
  }

  private suspend fun sendZalvinixRecommendPanelRequestLog(
    products: List<GvProduct>,
    latencyMs: Int?,
  ) {
    // An empty list sends no request log.
    if (products.isEmpty()) {
      return
    }

    // Blank product ids are left out; three products with one blank id log two ids, while the
    // limit sent still reads 10.
    val productIds = products.mapNotNull { product ->
      product.productId.takeIf { it.isNotBlank() }
    }

    runCatching {
      zalvinixSendRequestApiUseCase(
        param = ZalvinixSendRequestApiParam.weatherRecommendPanelRequest(
          productIds = productIds,
          limited = 10,
          latencyMs = latencyMs,
        ),
      )
    }
  }

  private fun InStateBuilderBlock<WeatherPageState.Stable, WeatherPageState, WeatherPageAction>.onToggleCoordinateFavoriteState() {
    // Each ToggleCoordinateFavoriteState action starts a CoordinateFavoriteStateMachine seeded
    // with the current favorite state of the coordinate with that code, or null when no such
    // coordinate is listed.
    onActionStartStateMachine(
      stateMachineFactory = { action: WeatherPageAction.ToggleCoordinateFavoriteState, state ->
        val targetItem = state.coordinates.find { it.coordinateCode == action.coordinateCode }
        CoordinateFavoriteStateMachine(
          initialFavoriteState = targetItem?.favoriteState,
        )
      },
      actionMapper = { null },
      stateMapper = { state, subState ->
        if (subState is TcFavoriteState.Error) {
          // Error sub-states are reported as events and are still written into the coordinate
          // below.
          emit(
            WeatherPageEvent.Error(
              exception = subState.exception,
            ),
          )
        }

        state.mutate {
          val mutablePayload = payload
          // Every sub-state replaces the favorite state of the coordinate whose code matches;
          // while it is Updating, the favorite subscription leaves that coordinate alone.
          val mutableCoordinates = coordinates.map { coordinate ->
            if (coordinate.coordinateCode == subState.code) {
              coordinate.copy(favoriteState = subState)
            } else {
              coordinate
            }
          }
          copyWith(
            payload = mutablePayload.copy(
              coordinates = mutableCoordinates,
            ),
          )
        }
      },
    )
  }

  private fun InStateBuilderBlock<WeatherPageState.Stable, WeatherPageState, WeatherPageAction>.subscribeFavoriteCoordinates() {
    // Every emission rebuilds each coordinate's favorite state from the code set; a coordinate
    // whose toggle is still in progress keeps its state.
    collectWhileInState(subscribeFavoriteCoordinateCodesUseCase(Unit)) { result, state ->
      state.subscribeFavoriteCoordinates(result)
    }
  }

  suspend fun refreshProductFavorites(
    state: State<WeatherPageState.Stable>,
  ): ChangedState<WeatherPageState> {
    // Sends the current product list and replaces it with the returned list; on failure the list
    // stays as it is.
    return refreshProductFavoritesUseCase(
      param = GvRefreshProductFavoriteParams(
        products = state.snapshot.products,
      ),
    )
      .fold(
        onSuccess = { products ->
          state.mutate {
            copyWith(
              payload = payload.copy(
                products = products,
              ),
            )
          }
        },
        onFailure = {
          state.noChange()
        },
      )
  }

  fun applyFavoriteFromSheet(
    state: State<WeatherPageState.Stable>,
    productId: String,
    isProductFavorite: Boolean,
  ): ChangedState<WeatherPageState> {
    if (productId.isBlank()) {
      return state.noChange()
    }

    return state.mutate {
      val mutablePayload = payload
      // Only products with the matching id change; when none match, the list keeps the same
      // contents.
      val mutableProducts = payload.products.map { product ->
        if (product.productId == productId) {
          product.copy(isFavorite = isProductFavorite)
        } else {
          product
        }
      }
      copyWith(
        payload = mutablePayload.copy(
          products = mutableProducts,
        ),
      )
    }
  }

  suspend fun loadExtras(state: State<WeatherPageState.Stable.Idle>): ChangedState<WeatherPageState> {
    // No fallbacks are passed, so a failed request yields an empty list; the flag is cleared in
    // every case, so the condition does not run again.
    val weatherDisplay = state.snapshot.weatherDisplay
    val extras = fetchExtras(weatherDisplay = weatherDisplay)
    return state.mutate {
      copy(
        payload = payload.copy(
          products = extras.products,
          coordinates = extras.coordinates,
          isExtrasLoading = false,
        ),
      )
    }
  }

  private suspend fun fetchExtras(
    weatherDisplay: MsWeatherDisplay,
    productsFallback: List<GvProduct> = emptyList(),
    coordinatesFallback: List<MsCoordinate.ExView> = emptyList(),
  ): WeatherExtras = coroutineScope {
    // Both requests run concurrently within one coroutine scope and each falls back on its own;
    // the result waits for both.
    val products = async { fetchRecommendProducts(fallback = productsFallback) }
    val coordinates = async { fetchWeatherCoordinates(weatherDisplay, fallback = coordinatesFallback) }
    WeatherExtras(
      products = products.await(),
      coordinates = coordinates.await(),
    )
  }
}
