package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandDetail
import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailState
import com.melravel.app.ui.common.button.circle.MsCircularBackButtonFixedToSafeArea
import com.melravel.app.ui.common.header.MsFlexibleHeader
import com.melravel.app.ui.common.header.MsHeaderType
import com.melravel.app.ui.common.section.brand.BrandProductTabHeader
import dev.chrisbanes.haze.HazeState

private fun brandDetailStateValue(state: MutableState<BrandDetailState.Stable?>): BrandDetailState.Stable? = state.value

private fun headerOffsetValue(state: MutableState<Float>): Float = state.value

private fun setHeaderOffset(
    state: MutableState<Float>,
    value: Float
) {
    state.value = value
}

private fun keywordText(state: MutableState<String>): String = state.value

private fun recentKeywords(state: MutableState<List<String>>): List<String> = state.value

private fun suggestedKeywords(state: MutableState<List<String>>): List<String> = state.value

private fun isSearchExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setSearchExpanded(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun contentHeightPx(state: MutableState<Int>): Int = state.value

private fun setContentHeightPx(
    state: MutableState<Int>,
    value: Int
) {
    state.value = value
}

private fun scrollOffsetPx(state: MutableState<Float>): Float = state.value

private fun setScrollOffsetPx(
    state: MutableState<Float>,
    value: Float
) {
    state.value = value
}

private fun viewportHeightPx(state: MutableState<Int>): Int = state.value

private fun setViewportHeightPx(
    state: MutableState<Int>,
    value: Int
) {
    state.value = value
}

private fun onBrandDetailUpdated(
    stable: BrandDetailState.Stable?,
    base: BrandDetailComponent.Base,
    brandDetailState: MutableState<BrandDetailState.Stable?>
) {
    // A null update is ignored, so the last stable state and its cached background URL stay in
    // place.
    if (stable != null) {
        setBrandDetailStable(brandDetailState, stable)
        cacheBrandDetailBackgroundImageUrl(base.screenUniqueKey, stable.brandDetail.backgroundImage1Url)
    }
}

private fun onKeywordSearched(
    base: BrandDetailComponent.Base,
    searchKeywordState: MutableState<String>
) {
    base.onKeywordSearch(searchKeywordState.value)
}

// True once the scroll position has reached the point where the tab section leaves the viewport.
private fun isScrolledPastTabs(
    stable: BrandDetailState.Stable?,
    isRefreshing: Boolean,
    scrollState: ScrollState,
    viewportHeightPxState: MutableState<Int>,
    contentHeightPxState: MutableState<Int>,
    scrollOffsetPxState: MutableState<Float>
): Boolean {
    // Zero heights mean layout has not been measured yet. A NaN or infinite offset would give no
    // meaningful threshold, so these cases, missing data and refreshing all report false.
    if (stable == null || isRefreshing || viewportHeightPxState.value <= 0 ||
        contentHeightPxState.value <= 0 ||
        !scrollOffsetPxState.value.isFinite()
    ) {
        return false
    }

    // The threshold is scroll offset plus viewport minus content height. For example, 1500 + 800 -
    // 1800 gives 500, so the result is true once scrollState.value reaches 500.
    val tabScrollThreshold = (
        scrollOffsetPxState.value +
            viewportHeightPxState.value -
            contentHeightPxState.value
        )
        .toInt()
        .coerceAtLeast(0)
    return scrollState.value >= tabScrollThreshold
}

@Composable
private fun brandDetailHeader(
    imageState: HazeState?,
    headerPanelStart: MsHeaderType.BrandDetail,
    brandDetail: MsBrandDetail?,
    headerHeight: Dp,
    base: BrandDetailComponent.Base,
    density: Density,
    tabTranslationY: State<Dp>,
    tabAlpha: State<Float>,
    tabTopPadding: Dp,
    tabBottomPadding: Dp,
    paddingValues: PaddingValues,
    isVisible: Boolean
) {
    MsFlexibleHeader(paddingValues, imageState, isVisible, headerPanelStart) {
        // The header body stays empty until brand detail data exists.
        if (brandDetail != null) {
            // Clipping to headerHeight keeps the translated tab row from drawing outside the
            // header area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(headerHeight)
                    .clipToBounds(),
                contentAlignment = Alignment.TopStart
            ) {
                BrandProductTabHeader(
                    shouldShowLocation = brandDetail.shouldShowCoordinate,
                    selectedTabIndex = base.selectedTabIndex,
                    modifier = Modifier
                        .graphicsLayer {
                            // Both values are read inside the layer block, so changes update the
                            // layer without recomposing the header. The offset is converted from
                            // Dp because translationY is in pixels.
                            translationY = with(density) { tabTranslationY.value.toPx() }
                            alpha = tabAlpha.value
                        }
                        .padding(top = tabTopPadding, bottom = tabBottomPadding),
                    shouldShowTopBar = false
                )
            }
        }
    }
}

@Composable
private fun BoxScope.brandDetailBackButton(
    state: HazeState?,
    base: BrandDetailComponent.Base
) {
    MsCircularBackButtonFixedToSafeArea(
        state = state,
        onBackClick = base::onBack
    )
}
