/*
 * Models the weather page as a closed set of immutable states. Every state carries the same five
 * location-selection fields. Idle and Loading hold no weather data. The Stable family wraps a
 * WeatherPageStablePayload, and its toRefreshing, toRetrying and toIdle move between its three
 * variants while keeping the payload and the selection. Error holds weather, products and
 * coordinates as separate nullable values, so it can keep whatever parts are present.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.modules.growthVerse.search.uiObject.GvProduct
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Because the interface is sealed, a `when` over these states can be exhaustive; a new variant has
 * to be handled wherever such a `when` is used.
 */
sealed interface WeatherPageState : TcState {
    val selectedArea: String
    val selectedPrefecture: String
    val selectedMunicipalityId: String
    val selectedMunicipalityName: String
    val locationLabel: String

    /**
     * Has no coordinates or payload; every selection field is empty and locationLabel takes the
     * same default that every other variant uses.
     */
    data object Idle : WeatherPageState {
        override val selectedArea: String = ""
        override val selectedPrefecture: String = ""
        override val selectedMunicipalityId: String = ""
        override val selectedMunicipalityName: String = ""
        override val locationLabel: String = "\u30fc"
    }

    /**
     * Latitude and longitude default to null, so a Loading can be built with or without a known
     * position.
     */
    data class Loading(
        val latitude: Double? = null,
        val longitude: Double? = null,
        override val selectedArea: String = "",
        override val selectedPrefecture: String = "",
        override val selectedMunicipalityId: String = "",
        override val selectedMunicipalityName: String = "",
        override val locationLabel: String = "\u30fc",
    ) : WeatherPageState

    /**
     * The private constructor lets only the nested Idle, Refreshing and Retrying extend Stable, so
     * every Stable is guaranteed to hold a payload.
     */
    sealed class Stable private constructor() : WeatherPageState {
        abstract val payload: WeatherPageStablePayload

        /**
         * These getters read through payload on each access and are not stored, so they always
         * match the current payload.
         */
        val weatherInfo get() = payload.weather.weatherInfo
        val weatherDisplay get() = payload.weather.weatherDisplay
        val hourlyForecast24Hours get() = payload.weather.hourlyForecast24Hours
        val products get() = payload.products
        val coordinates get() = payload.coordinates
        val latitude get() = payload.latitude
        val longitude get() = payload.longitude
        val isExtrasLoading get() = payload.isExtrasLoading

        /**
         * The defaults are taken from the receiver, so a call such as copyWith(locationLabel = x)
         * changes only that field. Overrides cannot redeclare defaults, so they inherit these.
         */
        abstract fun copyWith(
            payload: WeatherPageStablePayload = this.payload,
            selectedArea: String = this.selectedArea,
            selectedPrefecture: String = this.selectedPrefecture,
            selectedMunicipalityId: String = this.selectedMunicipalityId,
            selectedMunicipalityName: String = this.selectedMunicipalityName,
            locationLabel: String = this.locationLabel,
        ): Stable

        /**
         * Carries the payload and all selection fields over unchanged; only the variant changes.
         */
        fun toRefreshing(): Refreshing = Refreshing(
            payload = payload,
            selectedArea = selectedArea,
            selectedPrefecture = selectedPrefecture,
            selectedMunicipalityId = selectedMunicipalityId,
            selectedMunicipalityName = selectedMunicipalityName,
            locationLabel = locationLabel,
        )

        fun toRetrying(): Retrying = Retrying(
            payload = payload,
            selectedArea = selectedArea,
            selectedPrefecture = selectedPrefecture,
            selectedMunicipalityId = selectedMunicipalityId,
            selectedMunicipalityName = selectedMunicipalityName,
            locationLabel = locationLabel,
        )

        /**
         * Inside Stable, the name Idle resolves to Stable.Idle, not the top-level
         * WeatherPageState.Idle. The optional payload lets a caller install new data while keeping
         * the current selection.
         */
        fun toIdle(payload: WeatherPageStablePayload = this.payload): Idle = Idle(
            payload = payload,
            selectedArea = selectedArea,
            selectedPrefecture = selectedPrefecture,
            selectedMunicipalityId = selectedMunicipalityId,
            selectedMunicipalityName = selectedMunicipalityName,
            locationLabel = locationLabel,
        )

        /**
         * Idle, Refreshing and Retrying have identical fields and differ only in type, which tells
         * consumers what is happening to the data they already hold.
         */
        data class Idle(
            override val payload: WeatherPageStablePayload,
            override val selectedArea: String = "",
            override val selectedPrefecture: String = "",
            override val selectedMunicipalityId: String = "",
            override val selectedMunicipalityName: String = "",
            override val locationLabel: String = "\u30fc",
        ) : Stable() {
            // Delegates to the data-class copy, so the result keeps the Idle type rather than
            // widening to Stable.
            override fun copyWith(
                payload: WeatherPageStablePayload,
                selectedArea: String,
                selectedPrefecture: String,
                selectedMunicipalityId: String,
                selectedMunicipalityName: String,
                locationLabel: String,
            ): Idle = copy(
                payload = payload,
                selectedArea = selectedArea,
                selectedPrefecture = selectedPrefecture,
                selectedMunicipalityId = selectedMunicipalityId,
                selectedMunicipalityName = selectedMunicipalityName,
                locationLabel = locationLabel,
            )
        }

        data class Refreshing(
            override val payload: WeatherPageStablePayload,
            override val selectedArea: String = "",
            override val selectedPrefecture: String = "",
            override val selectedMunicipalityId: String = "",
            override val selectedMunicipalityName: String = "",
            override val locationLabel: String = "\u30fc",
        ) : Stable() {
            /**
             * Delegates to copy so the result stays Refreshing.
             */
            override fun copyWith(
                payload: WeatherPageStablePayload,
                selectedArea: String,
                selectedPrefecture: String,
                selectedMunicipalityId: String,
                selectedMunicipalityName: String,
                locationLabel: String,
            ): Refreshing = copy(
                payload = payload,
                selectedArea = selectedArea,
                selectedPrefecture = selectedPrefecture,
                selectedMunicipalityId = selectedMunicipalityId,
                selectedMunicipalityName = selectedMunicipalityName,
                locationLabel = locationLabel,
            )
        }

        data class Retrying(
            override val payload: WeatherPageStablePayload,
            override val selectedArea: String = "",
            override val selectedPrefecture: String = "",
            override val selectedMunicipalityId: String = "",
            override val selectedMunicipalityName: String = "",
            override val locationLabel: String = "\u30fc",
        ) : Stable() {
            /**
             * Delegates to copy so the result stays Retrying.
             */
            override fun copyWith(
                payload: WeatherPageStablePayload,
                selectedArea: String,
                selectedPrefecture: String,
                selectedMunicipalityId: String,
                selectedMunicipalityName: String,
                locationLabel: String,
            ): Retrying = copy(
                payload = payload,
                selectedArea = selectedArea,
                selectedPrefecture = selectedPrefecture,
                selectedMunicipalityId = selectedMunicipalityId,
                selectedMunicipalityName = selectedMunicipalityName,
                locationLabel = locationLabel,
            )
        }
    }

    /**
     * Not a Stable, so it has no payload and no to* transitions. Any of weather, products or
     * coordinates may be null independently of the others.
     */
    data class Error(
        val weather: WeatherPageWeatherData?,
        val products: List<GvProduct>?,
        val coordinates: List<MsCoordinate>?,
        override val selectedArea: String = "",
        override val selectedPrefecture: String = "",
        override val selectedMunicipalityId: String = "",
        override val selectedMunicipalityName: String = "",
        override val locationLabel: String = "\u30fc",
    ) : WeatherPageState
}
