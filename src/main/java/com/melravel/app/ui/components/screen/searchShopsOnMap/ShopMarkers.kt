/*
 * Turns each shop of a stable map-search state into one map marker, in list order, with the shop
 * code as the marker id.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.ui.common.mapView.Marker
import com.melravel.app.ui.common.mapView.MarkerIcon
import resources.Res
import resources.icon_location_default
import resources.icon_mash_map_logo

/**
 * shops 마커 생성 — 매장 이미지 URL이 있으면 URL 핀, 없거나 비어 있으면 기본 로고 핀.
 */
class ShopMarkers(private val render: SearchShopsOnMapState.Stable) : () -> List<Marker> {
    override fun invoke(): List<Marker> {
        return render.shops.map { loc ->
            val icon = loc.imageUrl?.takeIf { it.isNotBlank() }?.let { MarkerIcon.Url(it) }
                ?: MarkerIcon.Default(Res.drawable.icon_mash_map_logo, "icon_mash_map_logo")
            Marker(
                id = loc.code,
                location = loc.location,
                activeIcon = icon,
                inActiveIcon = Res.drawable.icon_location_default
            )
        }
    }

}
