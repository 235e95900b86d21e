package com.melravel.libs.ui.component.tooltip.base

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.DpOffset

data class TcTooltipConfig(
    internal val key: String? = null,
    internal val priority: TcTooltipPriority = TcTooltipPriority.DEFAULT,
    internal val canBackPress: Boolean,
    internal val onCancel: suspend () -> Unit,

    // 화면에서 툴팁이 들어갈 스크린 좌표
    internal val anchorBounds: Rect,

    // 특정 기준에서 얼마만큼 이동 시킬것이냐?
    internal val shift: DpOffset,

    // 툴팁에 사용할 컨텐츠 화면 (UI)
    internal val content: @Composable (() -> Unit) -> Unit
) {
    /**
     * Only a strictly higher priority value wins; with equal priorities neither config is
     * preferred over the other.
     */
    internal fun isPreferred(option: TcTooltipConfig) = priority.value > option.priority.value
}
