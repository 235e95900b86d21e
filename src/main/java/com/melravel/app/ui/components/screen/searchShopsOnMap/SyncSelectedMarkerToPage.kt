/*
 * Keeps the map selection in step with the pager. It looks up the shop on the pager's target page
 * and selects the marker whose id equals that shop's code.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.ui.common.mapView.Marker

internal suspend fun syncSelectedMarkerToPage(
    render: SearchShopsOnMapState.Stable,
    pagerState: PagerState,
    markers: State<List<Marker>>,
    selectedMarker: MutableState<Marker?>,
) {
    // With 3 shops, a targetPage of 3 fails this check and returns early, leaving the selection
    // unchanged.
    if (pagerState.targetPage !in 0..<render.shops.size) return
    val id: String = render.shops[pagerState.targetPage].code
    // Clears the selection when no marker matches the shop on the target page
    selectedMarker.value = markers.value.firstOrNull { it.id == id }
}
