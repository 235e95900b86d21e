package com.melravel.libs.ui.component.button.segment

import androidx.compose.ui.unit.Dp

/**
 * @see [TcSegmentedButton]
 * @see [Custom]
 * @see [Fill]
 */
sealed interface TcSegmentButtonIndicatorThickNessType {
    /**
     * 커스텀 인디케이터 높이 타입입니다.
     *
     * ```
     * TcSegmentedButton(
     *     thickNess = TcSegmentButtonIndicatorThickNessType.Custom(dimenSdp.dp_26)
     * ) { ... }
     * ```
     */
    data class Custom(internal val value: Dp) : TcSegmentButtonIndicatorThickNessType

    /**
     * 인디케이터 높이를 Segmented Button의 높이로 채우는 타입입니다.
     *
     * ```
     * TcSegmentedButton(
     *     thickNess = TcSegmentButtonIndicatorThickNessType.Fill
     * ) { ... }
     * ```
     */
    data object Fill : TcSegmentButtonIndicatorThickNessType
}
