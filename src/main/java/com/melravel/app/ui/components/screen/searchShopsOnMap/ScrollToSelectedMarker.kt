/*
 * Scrolls the shop pager to the page whose shop code equals the selected marker's id, and does
 * nothing when no marker is selected.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.animation.core.EaseInOut
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.ui.common.mapView.Marker
import com.melravel.libs.ui.animation.Tween

internal suspend fun scrollToSelectedMarker(
    selectedMarker: MutableState<Marker?>,
    render: SearchShopsOnMapState.Stable,
    pagerState: PagerState,
) {
    selectedMarker.value?.let {
        val page = render.shops.indexOfFirst { shop -> shop.code == it.id }
        // indexOfFirst gives -1 when no shop matches, and this range check rejects it, so a marker
        // that matches no shop causes no scroll.
        if (page in 0..<render.shops.size) {
            pagerState.animateScrollToPage(
                page = page,
                animationSpec = Tween.medium(easing = EaseInOut),
            )
        }
    }
}
