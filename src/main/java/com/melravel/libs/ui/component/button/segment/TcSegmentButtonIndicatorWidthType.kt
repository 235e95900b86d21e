package com.melravel.libs.ui.component.button.segment

import androidx.compose.runtime.Composable
import com.melravel.libs.ui.utils.layout.responsive.toSdp

/**
 * Segmented Button(= Segmented Control)의 인디케이터 너비 결정 타입입니다.
 *
 * @see [FILL]
 * @see [COMPACT]
 */
enum class TcSegmentButtonIndicatorWidthType {
    /**
     * 가변 세그먼트(= Compact Mode) 타입입니다.
     *
     * 각각의 텍스트와 아이콘의 크기를 기반으로 세그먼트를 나누고,
     * 인디케이터 또한 텍스트의 크기에 대칭하여 크기를 지정합니다.
     *
     * ```
     * TcSegmentedButton(width = TcSegmentButtonIndicatorWidthType.COMPACT) { ... }
     * ```
     */
    COMPACT,

    /**
     * 고정 세그먼트(= Fill Mode) 타입입니다.
     *
     * 각각의 세그먼트의 크기를 일정하게 분배하고, 인디케이터를 세그먼트의 크기에 대칭하여 크기를 지정합니다.
     *
     * ```
     * TcSegmentedButton(width = TcSegmentButtonIndicatorWidthType.FILL) { ... }
     * ```
     */
    FILL;

    /**
     * Layout 관련 정보를 인자로 받아 인디케이터 구성 크기를 틍람으로 [TcSegmentButtonIndicatorDimensions]를 계산합니다.
     *
     * @param selectedIndex: 선택된 인덱스
     * @param segmentWidths: 각각의 세그먼트 Width 값들
     * @param segmentMinWidths: 각각의 콘텐츠 Min Width 값들
     */
    companion object {
        /**
         * Each index must be valid for both lists. Offsets add up the widths of all earlier
         * segments, and toSdp converts the result.
         */
        @Composable
        internal fun TcSegmentButtonIndicatorWidthType.calculateDimensions(
            selectedIndex: Int,
            segmentWidths: List<Int>,
            segmentMinWidths: List<Int>,
        ): TcSegmentButtonIndicatorDimensions = when (this) {
            // Example: widths [100, 80, 120] with index 2 give width 120 and offset 100 + 80 =
            // 180.
            FILL -> TcSegmentButtonIndicatorDimensions(
                width = segmentWidths[selectedIndex].toSdp(),
                offsetX = segmentWidths.take(selectedIndex).sum().toSdp(),
            )

            COMPACT -> {
                val minSegmentButtonContentWidth = segmentMinWidths[selectedIndex]
                val segmentButtonWidth = segmentWidths[selectedIndex]
                // This centres the content inside its segment. Segment 120 with content 80 gives
                // (120 - 80) / 2 = 20, so offset is 180 + 20 = 200. An odd gap is truncated by
                // integer division.
                val segmentButtonSpacerWidth = (segmentButtonWidth - minSegmentButtonContentWidth) / 2

                TcSegmentButtonIndicatorDimensions(
                    width = minSegmentButtonContentWidth.toSdp(),
                    offsetX = (segmentWidths.take(selectedIndex).sum() + segmentButtonSpacerWidth).toSdp(),
                )
            }
        }
    }
}
