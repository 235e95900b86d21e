/*
 * Resets the map selection to the first marker and animates the pager to that marker's shop. When
 * the render has no shops, it clears the selection instead.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.animation.core.EaseInOut
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.ui.common.mapView.Marker
import com.melravel.libs.ui.animation.Tween

internal suspend fun selectFirstMarkerAndScroll(
    render: SearchShopsOnMapState.Stable,
    markers: State<List<Marker>>,
    selectedMarker: MutableState<Marker?>,
    pagerState: PagerState,
) {
    if (render.shops.isEmpty()) {
        selectedMarker.value = null
        return
    }
    // An empty markers list leaves the selection null, so the scroll block below is skipped.
    selectedMarker.value = markers.value.firstOrNull()
    selectedMarker.value?.let {
        val page = render.shops.indexOfFirst { shop -> shop.code == it.id }
        // Bounds the page by pagerState.pageCount rather than by the shops list. A -1 from
        // indexOfFirst, meaning no match, fails this check.
        if (page in 0..<pagerState.pageCount) {
            pagerState.animateScrollToPage(
                page = page,
                animationSpec = Tween.medium(easing = EaseInOut),
            )
        }
    }
}
