package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonNoInset
import com.melravel.app.ui.common.loading.MsScreenLoading
import com.melravel.app.ui.common.mapView.MapView
import com.melravel.app.ui.common.mapView.Marker
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.ui.component.pager.TcHorizontalPager
import com.melravel.libs.ui.stateManagement.TcState
import com.melravel.libs.ui.utils.layout.responsive.sdp

import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource

/**
 * Renders only for SearchShopsOnMapState.Stable; any other state draws nothing.
 */
@Composable
internal fun SearchShopsOnMapRender(
    uiState: TcState,
    hazeState: HazeState,
    paddingValues: PaddingValues,
    latestLocationState: MutableState<TcLocation?>,
    component: SearchShopsOnMapComponent.Base,
) {
    (uiState as? SearchShopsOnMapState.Stable)?.let { state ->
        val pagerState = rememberPagerState { state.shops.size }
        val markerState = remember { mutableStateOf<Marker?>(null) }
        // Markers are rebuilt only when the shops list changes, and each marker gets its list
        // index.
        val markersState = remember(state.shops) { derivedStateOf { state.shops.mapIndexed { idx, shop -> shop.toMarker(idx) } } }
        // Key for the sync effect below. Lists with the same shop names in the same order give the
        // same key, so the effect does not rerun for them.
        val shopListKey = remember(state.shops) { state.shops.joinToString { it.shopName } }

        // 상점 변경 시 페이저 동기화
        LaunchedEffect(shopListKey) {
            // When the new list is shorter than the current page, return to page 0. An empty list
            // skips this, because there is no page to scroll to.
            if (state.shops.isNotEmpty() && pagerState.targetPage >= state.shops.size) {
                pagerState.animateScrollToPage(0)
            }
            // Replaces the current marker with the first marker whose notSelected holds, or null
            // if there is none.
            markerState.value = markersState.value.firstOrNull { it.notSelected }
        }

        // 페이저 스크롤 → 선택된 마커 연동
        LaunchedEffect(pagerState.targetPage) {
            val idx = pagerState.targetPage
            // targetPage can still point past a list that just shrank, and elementAt throws when
            // the index is out of range.
            if (idx < state.shops.size) {
                val marker = markersState.value.elementAt(idx)
                markerState.value = marker.selected()
            }
        }

        // 현재 마커
        val currentMarker = markerState.value

        // 마커 선택 시 액션
        LaunchedEffect(currentMarker) {
            // 마커 선택 시 페이저 스크롤 처리
            val shopIndex = state.shops.indexOfFirst { it.shopName == markerState.value?.title }
            // Markers are matched to shops by title == shopName, and duplicate names resolve to
            // the first shop. A null marker or no match gives -1, so the pager stays put.
            if (shopIndex >= 0) {
                pagerState.animateScrollToPage(shopIndex)
            }
        }

        // === 뷰 렌더링 ===
        Box(modifier = Modifier.fillMaxSize()) {

            // 맵 + 상단 검색 버튼 영역
            Box(modifier = Modifier
                .fillMaxSize()
                .hazeSource(hazeState)
            ) {
                if (state.reload) {
                    MsScreenLoading()
                }
                MapView(
                    modifier = Modifier.fillMaxSize(),
                    location = state.currentLocation,
                    currentMarker = currentMarker,
                    markers = markersState.value,
                    onLocationUpdated = { latestLocationState.value = it },
                    onMarkerClicked = { markerState.value = it },
                )

                // zIndex 2 keeps the button above the map.
                Box(
                    modifier = Modifier
                        .align(alignment = Alignment.TopCenter)
                        .offset(y = paddingValues.calculateTopPadding() + 15.sdp)
                        .zIndex(2F),
                ) {
                    // Reads latestLocationState at click time, so it may be null before the map
                    // reports a location.
                    SearchNearButton(
                        onClick = {
                            component.onSearchNear(latestLocationState.value)
                        }
                    )
                }

            }


            Column(
                modifier = Modifier
                    .align(alignment = Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                MsCircularBackButtonNoInset(
                    modifier = Modifier.align(Alignment.Start),
                    hazeState = hazeState,
                    onClick = component::onBackClicked
                )

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .zIndex(1f)
                ) {
                    TcHorizontalPager(
                        modifier = Modifier.fillMaxWidth(),
                        pagerState = pagerState,
                        pageSpacing = MsAppTheme.spaces.space6,
                        contentPadding = PaddingValues(
                            start = MsAppTheme.spaces.space8,
                            end = MsAppTheme.spaces.space8,
                            bottom = paddingValues.calculateBottomPadding() + if(Platform.os == OS.IOS)  MsAppTheme.spaces.space9 else MsAppTheme.spaces.space5,
                        ),
                        content = { pageIndex ->
                            if (state.shops.isNotEmpty() && pageIndex in state.shops.indices) {
                                // Passes the image URLs of the previous and next shops as
                                // neighbour previews.
                                MapShopCard(
                                    shop = state.shops[pageIndex],
                                    prevImageUrl = pageIndex.imageUrl(state.shops, -1),
                                    nextImageUrl = pageIndex.imageUrl(state.shops, 1),
                                    distance = state.currentLocation.distance(state.shops[pageIndex].location),
                                    onClick = {
                                        component.onShopClicked(state.shops[pageIndex])
                                    }
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
