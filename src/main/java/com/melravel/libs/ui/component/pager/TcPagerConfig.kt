/*
 * Derives the pager's index settings from the real page count and whether the pager loops.
 */
package com.melravel.libs.ui.component.pager

data class TcPagerConfig(
    internal val actualPageCount: Int,
    internal val canLoop: Boolean,
) {
    companion object {
        private const val DEFAULT_CAPACITY_SIZE = 1000
        private const val LOOP_RESET_CORRECTION = 3
    }

    internal val baseIndex get() = if (canLoop) 500 else 0

    internal val capacity get() = if (canLoop) DEFAULT_CAPACITY_SIZE else actualPageCount

    /**
     * With looping and 4 pages this gives 12; without looping it equals the page count.
     */
    internal val resetThreshold get() = if (canLoop) actualPageCount * LOOP_RESET_CORRECTION else actualPageCount
}
