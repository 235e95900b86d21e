package com.melravel.app.ui.components.screen.brandDetail.parts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailPagingType

/**
 * 브랜드 상세 페이지 스크롤 동작을 제어하는 Compose 도우미 모음입니다.
 *
 * 이 파일의 Composable은 화면을 직접 그리지 않고(UI 아님) 보이지 않는 배경에서 작동하는 논리(Logic)를 담당합니다.
 * 호출하는 쪽에서 전달한 스크롤 끝 도달 여부를 바탕으로
 * 추가 데이터 요청(loadNewArrival, loadForYou, loadCoordinate) 시점을 제어하여 탭 이동 및
 * 데이터 로딩 과정에서 발생할 수 있는 중복 호출을 예방합니다.
 **/


/**
 * 자동으로 다음 데이터 페이지를 호출하는 안전 장치입니다.
 * 신상품(0), 추천 피드(1), 스타일 피드(2) 탭에서 사용자가 목록 끝까지 도달하면
 * 다음 페이지가 필요함을 감지하고, 하위 콜백(onLoadNewArrival, onLoadForYou, onLoadCoordinate)을 트리거합니다.
 **/
@Composable
fun BrandDetailAutoLoadMoreEffect(
    // 현재 보고 있는 탭 인덱스
    selectedTabIndex : Int,
    // 사용자가 스크롤을 예상 끝까지 내렸는지 여부
    isProductListBottomReached : Boolean,
    // 현재 진행 중인 페이징/로딩 타입 (null 이면 유휴 상태)
    pagingType : BrandDetailPagingType?,
    // 추천 피드 로딩 여부
    isLoadingForYou : Boolean,
    // 신상품 파라미터 개수 (로딩 키 등으로 활용됨)
    newArrivalCount : Int,
    // 추천 피드 파라미터 개수
    forYouCount : Int,
    // 스타일 피드 파라미터 개수
    coordinateCount : Int,
    // 스타일 피드 조건
    shouldShowCoordinate : Boolean,
    // 하위 요청 액션들 (탭 별 로드 모어)
    onLoadNewArrival : () -> Unit,
    onLoadForYou : () -> Unit,
    onLoadCoordinate : () -> Unit
) {
    // 스크롤이 바닥에 닿았을 때, 현재 탭에 보유 중인 아이템이 몇 개인지 추적하여
    // 연속된 이중 요청 방지
    val currentItemCount by remember(
        selectedTabIndex, newArrivalCount, forYouCount, coordinateCount
    ) {
        derivedStateOf {
            // An unknown tab index yields 0.
            when (selectedTabIndex) {
                //신상품
                0 -> newArrivalCount
                // 추천 피드
                1 -> forYouCount
                // 스타일
                2 -> coordinateCount

                else -> 0
            }
        }
    }
    // 마지막 요청 상태를 추적하여 아이템 수가 변하지 않은 채 반복 요청되는 것 방지
    var lastLoadRequestKey by remember { mutableStateOf<Pair<Int, Int>?>(null) }

    // Keying on currentItemCount reruns this when a page arrives while the list is still at the
    // bottom, so pages keep loading until the count stops changing.
    LaunchedEffect(isProductListBottomReached, pagingType, isLoadingForYou, selectedTabIndex, currentItemCount) {
        // 스크롤이 끝에 닿지 않았다면 로드하지 않음
        if(!isProductListBottomReached) return@LaunchedEffect

        // 로딩 중이면 무시
        if (pagingType != null) return@LaunchedEffect
        // 추천 피드 로딩 중이면 무시
        if (selectedTabIndex == 1 && isLoadingForYou) return@LaunchedEffect

        // 탭 및 아이템 개수 기반 중복 방지 키 구성
        val requestKey = selectedTabIndex to currentItemCount

        // 동일 상태에서는 연속 호출 차단
        if (lastLoadRequestKey == requestKey) return@LaunchedEffect
        // The key is stored before the callback runs, so the same tab makes another request only
        // after its item count changes, even if the list leaves the bottom and reaches it again.
        lastLoadRequestKey = requestKey

        when (selectedTabIndex) {
            0 -> onLoadNewArrival()
            1 -> onLoadForYou()
            2 -> {
                // The key is recorded even when the style feed is hidden, so showing it later at
                // the same count does not trigger a load.
                if (shouldShowCoordinate) {
                    onLoadCoordinate()
                }
            }
        }

    }

}


/**
 * 스타일 피드 첫 진입 시 자동 호출 보장해 주는 Effect 처리
 * 만약, 사용자가 스타일 탭에 들어왔는데 데이터가 0 개이면 스크롤 트리거를 기다리지 않고
 * 즉시 첫 페이지를 강제로 로드시킵니다.
 **/
@Composable
fun BrandDetailInitialTabLoadEffect(
    selectedTabIndex : Int,
    pagingType : BrandDetailPagingType?,
    coordinateCount : Int,
    shouldShowCoordinate : Boolean,
    hasLoadedCoordinate : Boolean,
    onLoadCoordinate :  () -> Unit
) {
    // 스타일 피드 첫 로딩이 필요한 조건
    val shouldRequestInitialLoad by remember(
        coordinateCount, shouldShowCoordinate, hasLoadedCoordinate, selectedTabIndex
    ) {
        derivedStateOf {
            selectedTabIndex == 2
                    && shouldShowCoordinate
                    && !hasLoadedCoordinate
                    && coordinateCount == 0
        }
    }

    // 현재 탭의 로딩 진행 완료 여부
    val hasLoadedCurrentTab by remember(selectedTabIndex, hasLoadedCoordinate) {
        derivedStateOf {
            if (selectedTabIndex == 2) hasLoadedCoordinate else true
        }
    }

    // 탭 당 최초 로딩 단 1회만 시도하기 위해 요청을 마친 탭 인덱스 추적
    var lastRequestedTabIndex by remember { mutableStateOf<Int?>(null) }

    // 현재 탭 로딩이 끝나면 ( hasLoadedCurrentTab 이 true 일 경우) 내부 캐시 초기화
    LaunchedEffect(hasLoadedCurrentTab) {
        // Any tab other than 2 counts as loaded, so leaving the style tab also clears the marker.
        if (hasLoadedCurrentTab) {
            lastRequestedTabIndex = null
        }
    }

    // 스타일 피드 첫 호출 조건 만족 시 트리거
    LaunchedEffect(selectedTabIndex, pagingType,  shouldRequestInitialLoad) {
        if (!shouldRequestInitialLoad) return@LaunchedEffect

        // 다른 작업이 이미 페이징 중이면 방해하지 않기.
        if (pagingType != null) return@LaunchedEffect

        // For example, on tab 2 with zero items, a request sets this to 2. Later reruns caused by
        // pagingType changes are skipped until hasLoadedCoordinate clears it.
        if (lastRequestedTabIndex == null || lastRequestedTabIndex != selectedTabIndex) {
            lastRequestedTabIndex = selectedTabIndex
            if (selectedTabIndex == 2) onLoadCoordinate()
        }
    }
}
