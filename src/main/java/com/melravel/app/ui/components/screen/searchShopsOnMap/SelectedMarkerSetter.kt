/*
 * A callback that stores the marker passed to it as the current selection in shared Compose state,
 * replacing any earlier one.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.runtime.MutableState
import com.melravel.app.ui.common.mapView.Marker

internal class SelectedMarkerSetter(
    private val selectedMarker: MutableState<Marker?>,
) : (Marker) -> Unit {
    override fun invoke(marker: Marker) {
        selectedMarker.value = marker
    }
}
