/*
 * Wraps WeatherPageStateMachine.applyFavoriteFromSheet as a suspend handler whose State parameter
 * is the Stable supertype, so it accepts any Stable state, not only Idle.
 */
package com.melravel.app.stateMachine.feature.weather.weatherPage

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

/**
 * Handler for [WeatherPageAction.ApplyFavoriteFromSheet].
 * Delegates to [WeatherPageStateMachine.applyFavoriteFromSheet].
 */
internal class ApplyFavoriteFromSheetHandler(
    private val machine: WeatherPageStateMachine
) : suspend (
    WeatherPageAction.ApplyFavoriteFromSheet,
    State<WeatherPageState.Stable>
) -> ChangedState<WeatherPageState> {
    /**
     * Unpacks the action into its product id and favorite flag. Unlike AddressHandler, it passes
     * the snapshot first, matching the machine's parameter order.
     */
    override suspend operator fun invoke(
        action: WeatherPageAction.ApplyFavoriteFromSheet,
        snapshot: State<WeatherPageState.Stable>
    ): ChangedState<WeatherPageState> =
        machine.applyFavoriteFromSheet(snapshot, action.productId, action.isProductFavorite)
}
