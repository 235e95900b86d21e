/*
 * Writes each location it receives into shared Compose state, overwriting the previous one.
 * SearchNearClickAction later reads that state.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.runtime.MutableState
import com.melravel.libs.core.uiObject.TcLocation

internal class LatestLocationUpdater(
    private val latestLocation: MutableState<TcLocation?>,
) : (TcLocation) -> Unit {
    override fun invoke(location: TcLocation) {
        latestLocation.value = location
    }
}
