/*
 * Renders the map-based shop search screen only while the UI state is
 * SearchShopsOnMapState.Stable; any other state draws nothing. A pager state, a selected-marker
 * state and a marker list built from the shops are kept across recompositions and tied together by
 * three effects, keyed on the shop code list, the pager's target page and the selected marker. The
 * map reads the markers and the selection, writes its position into latestLocationState when
 * movement ends and sets the selection on tap. The near-search button reads that location holder
 * back, and a bottom column stacks a back button over the shop pager.
 */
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

@Composable
internal fun SearchShopsOnMapRender(
    uiState: TcState,
    hazeState: HazeState,
    paddingValues: PaddingValues,
    latestLocationState: MutableState<TcLocation?>,
    component: SearchShopsOnMapComponent.Base,
) {
    (uiState as? SearchShopsOnMapState.Stable)?.let { state ->
        val pagerState = rememberPagerState(pageCount = ShopCount(state))
        // Kept without a key, so a new shops list does not reset it here; the sync effect below is
        // given this holder instead.
        val markerState = remember { mutableStateOf<Marker?>(null) }
        // Markers are rebuilt only when the shops list changes.
        val markersState = remember(state.shops) { derivedStateOf(ShopMarkers(state)) }
        // Key for the sync effect below. Lists with the same shop codes in the same order give the
        // same key, so the effect does not rerun for them.
        val shopListKey = remember(state.shops) { state.shops.joinToString(transform = ShopCodeKey) }

        // 상점 변경 시 페이저 동기화
        LaunchedEffect(shopListKey) {
            // Runs on first composition and again only when the code key changes, so reordered or
            // different shop codes restart it, while an equal list rebuilt upstream does not.
            selectFirstMarkerAndScroll(state, markersState, markerState, pagerState)
        }

        // 페이저 스크롤 → 선택된 마커 연동
        LaunchedEffect(pagerState.targetPage) {
            // Each change of targetPage cancels the running call and starts a new one with the
            // latest page.
            syncSelectedMarkerToPage(state, pagerState, markersState, markerState)
        }

        // 현재 마커
        val currentMarker = markerState.value

        // 마커 선택 시 액션
        LaunchedEffect(currentMarker) {
            // 마커 선택 시 페이저 스크롤 처리
            scrollToSelectedMarker(markerState, state, pagerState)
        }

        // === 뷰 렌더링 ===
        Box(modifier = Modifier.fillMaxSize()) {

            // 맵 + 상단 검색 버튼 영역
            Box(modifier = Modifier
                .fillMaxSize()
                .hazeSource(hazeState)
            ) {
                // While state.reload is true, the loading view is composed first in this Box, so
                // it comes before the map in drawing order.
                if (state.reload) {
                    MsScreenLoading()
                }
                // currentMarker is read in this composition, so a tap that sets markerState
                // recomposes the map's selection and restarts the effect keyed on currentMarker.
                MapView(
                    modifier = Modifier.fillMaxSize(),
                    currentUserLocation = state.currentLocation,
                    selectedMarker = currentMarker,
                    markers = markersState.value,
                    onMovingEnd = LatestLocationUpdater(latestLocationState),
                    onTapMarker = SelectedMarkerSetter(markerState),
                )

                // Placed below the top inset by 15.sdp; zIndex 2 keeps it drawn above the map
                // inside this Box.
                Box(
                    modifier = Modifier
                        .align(alignment = Alignment.TopCenter)
                        .offset(y = paddingValues.calculateTopPadding() + 15.sdp)
                        .zIndex(2F),
                ) {
                    // The action is handed the location holder itself rather than its current
                    // value.
                    SearchNearButton(
                        onClick = SearchNearClickAction(latestLocationState, component)
                    )
                }

            }


            // Lies outside the hazeSource box, so the back button and pager sit over the bottom of
            // the map without being part of the haze source.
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
                    // Bottom padding is the caller's bottom inset plus space9 on iOS or space5
                    // elsewhere; for an inset of 34dp on iOS it becomes 34dp plus space9.
                    // ShopPagerItem returns a page lambda that is invoked with the pager scope and
                    // page index.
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
                            ShopPagerItem(state, component)(this, pageIndex)
                        }
                    )
                }
            }
        }
    }
}
