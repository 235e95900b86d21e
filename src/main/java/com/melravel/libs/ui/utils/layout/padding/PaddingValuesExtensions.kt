/*
 * Adds arithmetic and partial copying to Compose PaddingValues without resolving sides up front.
 * plus and minus return a CombinedPaddingValues that applies a combine function side by side. copy
 * returns a CopiedPaddingValues that overrides only the given sides. Both keep the source objects
 * and compute each side when layout asks, so left and right follow the layout direction given at
 * that time.
 */
package com.melravel.libs.ui.utils.layout.padding

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp

/**
 * 두 PaddingValues 의 각 변을 더합니다.
 */
operator fun PaddingValues.plus(other: PaddingValues): PaddingValues =
    CombinedPaddingValues(this, other) { a, b -> a + b }

/**
 * 각 변에서 [other] 만큼 뺍니다. 패딩은 음수가 될 수 없으므로 0 에서 멈춥니다.
 */
operator fun PaddingValues.minus(other: PaddingValues): PaddingValues =
    CombinedPaddingValues(this, other) { a, b -> (a - b).coerceAtLeast(0.dp) }

/**
 * 넘긴 변만 바꾸고 나머지 변은 그대로 둡니다. (start/end 는 레이아웃 방향 기준)
 */
fun PaddingValues.copy(
    start: Dp? = null,
    top: Dp? = null,
    end: Dp? = null,
    bottom: Dp? = null,
): PaddingValues = CopiedPaddingValues(this, start, top, end, bottom)

/**
 * Each side comes from the same side of first and second. For minus with a first top of 16.dp and
 * a second top of 24.dp, combine gives -8.dp, which is coerced to 0.dp.
 */
@Immutable
private class CombinedPaddingValues(
    private val first: PaddingValues,
    private val second: PaddingValues,
    private val combine: (Dp, Dp) -> Dp,
) : PaddingValues {
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
        combine(first.calculateLeftPadding(layoutDirection), second.calculateLeftPadding(layoutDirection))

    override fun calculateTopPadding(): Dp =
        combine(first.calculateTopPadding(), second.calculateTopPadding())

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
        combine(first.calculateRightPadding(layoutDirection), second.calculateRightPadding(layoutDirection))

    override fun calculateBottomPadding(): Dp =
        combine(first.calculateBottomPadding(), second.calculateBottomPadding())
}

@Immutable
private class CopiedPaddingValues(
    private val base: PaddingValues,
    private val start: Dp?,
    private val top: Dp?,
    private val end: Dp?,
    private val bottom: Dp?,
) : PaddingValues {
    /**
     * In Ltr, start maps to left and end maps to right; in Rtl the mapping is reversed. For
     * copy(start = 8.dp) in Rtl, left falls back to base and right is 8.dp.
     */
    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp =
        (if (layoutDirection == LayoutDirection.Ltr) start else end)
            ?: base.calculateLeftPadding(layoutDirection)

    override fun calculateTopPadding(): Dp = top ?: base.calculateTopPadding()

    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp =
        (if (layoutDirection == LayoutDirection.Ltr) end else start)
            ?: base.calculateRightPadding(layoutDirection)

    override fun calculateBottomPadding(): Dp = bottom ?: base.calculateBottomPadding()
}
