/*
 * Places a horizontal lazy grid inside a Box that carries the tcOverScroll modifier, and shifts
 * the grid sideways by the overscroll amount that the modifier reports. One remembered float links
 * the two: the onOverscroll callback writes it, and the grid's offset reads it, so each new value
 * moves the grid on the next composition. Refresh and load are switched off, so only bounce
 * behaviour stays, and callers control it through canBounce and onBounce. The caller owns
 * gridState, and the modifier and the grid share it.
 */
package com.melravel.libs.ui.component.gridView

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType
import com.melravel.libs.ui.utils.modifier.overScroll.tcOverScroll

/**
 * A null scrollType falls back to TcOverScrollType.DEFAULT. canScroll only sets userScrollEnabled,
 * so the grid can still be moved through gridState in code when it is false.
 */
@Composable
fun TcLazyGridRow(
    contentPadding: PaddingValues = PaddingValues(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    gridState: LazyGridState,

    rows: GridCells,

    scrollType: TcOverScrollType? = TcOverScrollType.DEFAULT,
    canBounce: Boolean = true,
    canScroll: Boolean = true,
    onBounce: () -> Unit = {},

    content: LazyGridScope.() -> Unit
) {
    // The raw float from onOverscroll is stored as is and turned into a Dp with toSdp when the
    // offset reads it. It starts at 0, so the grid is unshifted until the first callback. remember
    // keeps the value across recompositions.
    val traslationValue = remember { mutableFloatStateOf(0f) }

    // overscroll effect
    Box(
        modifier = Modifier
            .fillMaxSize()
            .tcOverScroll(
                gridState = gridState,
                scrollType = scrollType ?: TcOverScrollType.DEFAULT,
                orientation = Orientation.Horizontal,
                canBounce = canBounce,
                // A horizontal row neither refreshes nor pages.
                canRefresh = false,
                canLoad = false,
                isRefreshing = false,
                isLoading = false,

                bounceThreshold = 0.sdp,
                refreshTriggerThreshold = 0.sdp,

                // Animation Spec
                animationSpec = spring(stiffness = 400f),

                onOverscroll = {
                    traslationValue.floatValue = it
                },
                onRefresh = {},
                onLoad = {},
                onBounce = onBounce
            ),
        propagateMinConstraints = false
    ) {
        // Grid content, shifted by the overscroll translation
        LazyHorizontalGrid(
            modifier = Modifier
                .fillMaxSize()
                .offset(
                    x = traslationValue.floatValue.toSdp()
                ),
            state = gridState,
            rows = rows,
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
            verticalArrangement = verticalArrangement,
            userScrollEnabled = canScroll
        ) {
            // The caller's item declarations run here in LazyGridScope, and the rows setting
            // decides how those items wrap into rows.
            content()
        }
    }
}
