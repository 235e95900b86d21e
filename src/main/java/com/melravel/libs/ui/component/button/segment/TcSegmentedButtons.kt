/*
 * Lays out one segment button per option in a horizontally scrolling row, draws an indicator
 * behind them and scrolls the selected segment toward the centre. Inside a SubcomposeLayout, each
 * segment is measured from its max intrinsic width, and calculateSegmentWidth turns that width and
 * the available width into width constraints. The measured widths go into shared state. The
 * selection effect, the click handlers and the indicator dimensions all read that state to find
 * where each segment starts and how wide it is.
 */
package com.melravel.libs.ui.component.button.segment

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.SubcomposeLayout

import com.melravel.libs.ui.component.scrollView.TcScrollRow
import com.melravel.libs.ui.component.scrollView.animateScrollToCenter
import com.melravel.libs.ui.utils.layout.responsive.horizontalPaddingPx

import kotlinx.coroutines.launch

/**
 * 여러 세그먼트 버튼을 한 번에 렌더링하는 컨테이너.
 * 기본형 [TcSegmentedButton]을 `options` 개수만큼 배치하며, [selectedIndex]에 해당하는 버튼에만
 * 선택 상태를 전달하고, 선택된 세그먼트가 화면 가운데로 오도록 스크롤한다.
 */
@Composable
fun <T> TcSegmentedButtons(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    indicatorType: TcSegmentButtonIndicatorWidthType = TcSegmentButtonIndicatorWidthType.FILL,
    options: List<T>,
    selectedIndex: Int,
    onSelected: (Int, T) -> Unit,
    indicator: @Composable TcSegmentButtonIndicatorDimensions.() -> Unit = {},
    content: @Composable (T, Boolean) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val scrollState: ScrollState = rememberScrollState()
    // Written during each layout pass and read later. Until the first measurement it is empty, so
    // width lookups by index can find nothing.
    val segmentWidths = remember { mutableStateOf<List<Int>>(listOf()) }

    BoxWithConstraints(modifier = modifier) {
        // The viewport width in pixels, excluding horizontal content padding. It is used both for
        // sizing segments and as the centring reference when scrolling.
        val constraintsWidth = constraints.maxWidth - contentPadding.horizontalPaddingPx()

        LaunchedEffect(selectedIndex) {
            // The selected segment's offset is the sum of the widths before it. For example, with
            // widths [100, 120, 80] and selectedIndex 2, the offset is 220 and the item size is
            // 80.
            val sum = segmentWidths.value.take(selectedIndex).sum()
            // If no widths have been measured yet, or the index is out of range, the effect
            // returns without scrolling.
            val selectedSegmentWidth = segmentWidths.value.getOrNull(selectedIndex) ?: return@LaunchedEffect

            scrollState.animateScrollToCenter(
                itemSize = selectedSegmentWidth,
                baseOffset = sum,
                deviceSize = constraintsWidth
            )
        }

        // One flag drives both edge dividers, so both show whenever the content can scroll in
        // either direction.
        val showScrollDivider = scrollState.canScrollForward || scrollState.canScrollBackward
        TcScrollRow(
            contentPadding = contentPadding,
            scrollState = scrollState,
            scrollDividerStart = showScrollDivider,
            scrollDividerEnd = showScrollDivider
        ) {

            SubcomposeLayout { constraints ->
                if (options.isEmpty()) return@SubcomposeLayout layout(0, 0) {}

                val segmentMeasurables: List<Measurable> = options.mapIndexed { index, option ->
                    subcompose("segment_options_$index") {

                        val selected = selectedIndex == index
                        TcSegmentedButton(
                            option,
                            selected,
                            { clickedOption ->
                                scope.launch {
                                    // The click scroll uses the widths already stored, so it
                                    // starts straight away instead of waiting for selectedIndex to
                                    // change. onSelected runs after the coroutine is launched.
                                    val sum = segmentWidths.value.take(index).sum()
                                    scrollState.animateScrollToCenter(
                                        itemSize = segmentWidths.value[index],
                                        baseOffset = sum,
                                        deviceSize = constraintsWidth
                                    )
                                }

                                onSelected(index, clickedOption)
                            },
                            content
                        )
                    }
                }.mapNotNull { it.firstOrNull() }

                // The widest natural width at the available height serves as each segment's
                // minimum width.
                val segmentMinWidths = segmentMeasurables.map {
                    it.maxIntrinsicWidth(constraints.maxHeight)
                }

                // An equal share of the viewport, truncated to whole pixels. For example, 300 px
                // across 3 options gives 100 px each.
                val segmentMaxWidth = (constraintsWidth / options.size).toInt()

                val placeables = segmentMeasurables.mapIndexed { index, measurable ->
                    val (minWidth, maxWidth) = calculateSegmentWidth(
                        index = index,
                        segmentMinWidths = segmentMinWidths,
                        segmentMaxWidth = segmentMaxWidth,
                        constraintsMaxWidth = constraintsWidth
                    )

                    measurable.measure(
                        constraints.copy(
                            minWidth = minWidth,
                            maxWidth = maxWidth,
                            minHeight = 0,
                        )
                    )
                }

                // Stored after measuring so that the indicator subcomposed below sees this pass's
                // widths.
                segmentWidths.value = placeables.map { it.width }

                val height = placeables.maxOf { it.height }

                // The indicator is subcomposed after the segments and measured with its height
                // capped at the tallest segment.
                val indicatorPlaceable = subcompose("indicator") {
                    val indicatorContentWidth =
                        with(TcSegmentButtonIndicatorWidthType) {
                            indicatorType.calculateDimensions(
                                selectedIndex = selectedIndex,
                                segmentWidths = segmentWidths.value,
                                segmentMinWidths = segmentMinWidths
                            )
                        }

                    indicator(indicatorContentWidth)
                }.firstOrNull()
                    ?.measure(
                        constraints.copy(
                            minHeight = 0,
                            maxHeight = height
                        )
                    )

                // The row is as wide as all segments combined. The indicator is placed first, at
                // the origin, so the segments draw over it; the segments are then placed side by
                // side from left to right.
                layout(segmentWidths.value.sum(), height) {
                    indicatorPlaceable?.place(0, 0)
                    var x = 0
                    placeables.forEach { placeable ->
                        placeable.place(x, 0)
                        x += placeable.width
                    }
                }
            }
        }
    }
}

/**
 * 세그먼트의 (최소 너비, 최대 너비)를 구한다.
 * 최소 너비 합이 가용 너비 이상이면 각자의 최소 너비를, 균등 분배 너비가 가장 큰 최소 너비보다 작으면
 * 가장 큰 최소 너비까지를, 그 외에는 균등 분배 너비를 사용한다.
 */
private fun calculateSegmentWidth(
    index: Int,
    segmentMinWidths: List<Int>,
    segmentMaxWidth: Int,
    constraintsMaxWidth: Float,
): Pair<Int, Int> {
    // With minimum widths [60, 90, 50], the sum is 200. With 300 px available, the share is 100,
    // which is at least 90, so every segment gets exactly 100. With 240 px, the share is 80, which
    // is below 90, so each segment ranges from its own minimum up to 90. With 190 px, or any width
    // of 200 or less, each segment is fixed at its own minimum.
    val minSegmentTotalWidth = segmentMinWidths.sum()
    val isEnoughWidth = minSegmentTotalWidth < constraintsMaxWidth

    return if (!isEnoughWidth) {
        segmentMinWidths[index] to segmentMinWidths[index]
    } else {
        val largestMinWidthInSegments = segmentMinWidths.max()

        if (segmentMaxWidth < largestMinWidthInSegments) {
            segmentMinWidths[index] to largestMinWidthInSegments
        } else {
            segmentMaxWidth to segmentMaxWidth
        }
    }
}
