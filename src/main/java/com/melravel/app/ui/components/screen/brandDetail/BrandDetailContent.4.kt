package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailPagingType
import com.melravel.app.ui.common.scrollView.MsScrollColumn
import com.melravel.app.ui.components.screen.brandDetail.parts.BrandDetailAutoLoadMoreEffect
import com.melravel.app.ui.components.screen.brandDetail.parts.BrandDetailInitialTabLoadEffect

@Composable
private fun BrandDetailBody(
    brandDetail: MsBrandDetail,
    component: BrandDetailComponent.Base,
    contentTopPadding: Dp,
    scrollState: ScrollState,
    isRefreshing: Boolean,
    pagingType: BrandDetailPagingType?,
    hasLoadedCoordinate: Boolean,
    isLoadingForYou: Boolean,
    sharedTransitionScope: SharedTransitionScope,
    animatedVisibilityScope: AnimatedVisibilityScope,
    isFavoriteBrand: Boolean,
    onFavoriteToggle: () -> Unit,
    onScrollOriginPositioned: (Float) -> Unit,
    onGradientStartAnkerPositioned: (Float) -> Unit,
    onGradientEndAnkerPositioned: (Float) -> Unit,
    onTabHeaderPositioned: (Float, Int) -> Unit,
) {
    // Holds the state object itself, not its value, so content can write the selection back and
    // reads of .value here recompose on change.
    var selectedTabIndex = component.selectedTabIndex
    val shouldShowCoordinateTab = brandDetail.shouldShowCoordinate

    // 코디 탭이 숨겨지면 선택된 탭을 첫 번째 탭으로 되돌림
    LaunchedEffect(shouldShowCoordinateTab) {
        // Reads the state holder instead of a captured value, so the check sees the current tab
        // when the key changes.
        if (!shouldShowCoordinateTab && component.selectedTabIndex.value == 2) {
            component.selectedTabIndex.value = 0
        }
    }

    // Keyed on scrollState so a new ScrollState gets a fresh derived value. derivedStateOf
    // recomposes only when the result flips, not on every scroll pixel. Requiring maxValue > 0
    // stops content shorter than the viewport (value 0, maxValue 0) from counting as the end and
    // triggering loads.
    val isScrolledToEnd by remember(scrollState) {
        derivedStateOf { 
            // 최대 스크롤 범위 내에 완전히 도달했는지 확인
            // 스크롤이 가능한 상태이고, 현재 값이 최대값에 도달했으며, 뒤로 스크롤할 수 있는 상태인지 확인
            scrollState.maxValue > 0 && scrollState.value >= scrollState.maxValue && scrollState.canScrollBackward
        }
    }

    BrandDetailInitialTabLoadEffect(
        selectedTabIndex = selectedTabIndex.value,
        pagingType = pagingType,
        coordinateCount = brandDetail.coordinateInfos.size,
        shouldShowCoordinate = brandDetail.shouldShowCoordinate,
        hasLoadedCoordinate = hasLoadedCoordinate,
        onLoadMoreCoordinate = component::onLoadCoordinate,
    )

    BrandDetailAutoLoadMoreEffect(
        selectedTabIndex = selectedTabIndex.value,
        isScrolledToEnd = isScrolledToEnd,
        pagingType = pagingType,
        isLoadingForYou = isLoadingForYou,
        newArrivalCount = brandDetail.newArrivalProducts.size,
        forYouCount = brandDetail.forYouProducts.size,
        coordinateCount = brandDetail.coordinateInfos.size,
        shouldShowCoordinate = brandDetail.shouldShowCoordinate,
        onLoadMoreNewArrival = component::onLoadNewArrival,
        onLoadMoreForYou = component::onLoadForYou,
        onLoadMoreCoordinate = component::onLoadCoordinate,
    )

    // Tab indices map 0 to new arrivals, 1 to for-you and 2 to coordinates. Tab 1 also shows the
    // indicator while isLoadingForYou is true, even without a matching pagingType. Any other index
    // shows nothing.
    val showLoadMoreIndicator = when (selectedTabIndex.value) {
        0 -> pagingType == BrandDetailPagingType.NewArrival
        1 -> isLoadingForYou || pagingType == BrandDetailPagingType.ForYou
        2 -> pagingType == BrandDetailPagingType.Coordinate
        else -> false
    }

    MsScrollColumn(
        scrollState = scrollState,
        isRefreshing = isRefreshing,
        onRefresh = component::onRefreshClicked,
    ) {
        // Passes the column's receiver so the content can use ColumnScope-only modifiers.
        brandDetailColumnContent(
            onScrollOriginPositioned = onScrollOriginPositioned,
            contentTopPadding = contentTopPadding,
            brandDetail = brandDetail,
            isFavoriteBrand = isFavoriteBrand,
            onFavoriteToggle = onFavoriteToggle,
            component = component,
            onGradientStartAnkerPositioned = onGradientStartAnkerPositioned,
            onGradientEndAnkerPositioned = onGradientEndAnkerPositioned,
            sharedTransitionScope = sharedTransitionScope,
            animatedVisibilityScope = animatedVisibilityScope,
            onTabHeaderPositioned = onTabHeaderPositioned,
            shouldShowCoordinate = shouldShowCoordinateTab,
            showTabContent = showLoadMoreIndicator,
            selectedTabIndex = selectedTabIndex,
            columnScope = this,
        )
    }
}
