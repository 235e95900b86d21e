/*
 * Tooltip display priority levels, each carrying an internal integer value.
 */
package com.melravel.libs.ui.component.tooltip.base

/**
 * # TcTooltipPriority
 * - 표시 우선순위
 */
enum class TcTooltipPriority(internal val value: Int) {
    DEFAULT(0)
}
