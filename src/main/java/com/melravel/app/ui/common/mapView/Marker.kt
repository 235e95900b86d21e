package com.melravel.app.ui.common.mapView

import com.melravel.libs.core.uiObject.TcLocation
import org.jetbrains.compose.resources.DrawableResource

// 지도 마커 정보
data class Marker(
    val id: String,
    val location: TcLocation = TcLocation(), // 기본 좌표
    val activeIcon: MarkerIcon, // 선택된 마커
    val inActiveIcon: DrawableResource // 선택되지 않은 마커
)
