/*
 * Extension helpers on LazyGridState for jumping to the first item, reacting at the top, and
 * firing a load-more callback at the bottom, which remembers the item count it fired at so that it
 * fires once per count.
 */
package com.melravel.libs.ui.component.gridView

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue

suspend fun LazyGridState.scrollToTop() {
    scrollToItem(0)
}

suspend fun LazyGridState.animateScrollToTop() {
    animateScrollToItem(0)
}

@Composable
fun LazyGridState.onScrollTop(block: () -> Unit) {
    // Keyed on canScrollBackward, so block runs whenever the grid reaches its top, including on
    // first composition.
    LaunchedEffect(canScrollBackward) {
        if (canScrollBackward) return@LaunchedEffect
        block.invoke()
    }
}

fun LazyGridState.canScroll(): Boolean {
    return canScrollForward || canScrollBackward
}

@Composable
fun LazyGridState.onReachedBottom(
    enabled: Boolean = true,
    isProcessing: Boolean = false,
    triggerWhenFit: Boolean = false,
    block: () -> Unit
) {
    // Total item count at which block last fired; -1 when not yet fired
    var count by rememberSaveable { mutableIntStateOf(-1) }
    val reached by remember(this, triggerWhenFit) {
        derivedStateOf {
            // Without triggerWhenFit, content that fits without scrolling never counts as reached.
            !canScrollForward && layoutInfo.visibleItemsInfo.isNotEmpty() && (triggerWhenFit || canScrollBackward)
        }
    }
    val itemCount by remember(this) { derivedStateOf { layoutInfo.totalItemsCount } }
    LaunchedEffect(enabled, reached, isProcessing, itemCount) {
        if (!reached) {
            // Resetting count only here lets the same total fire again after scrolling away from
            // the bottom.
            if (canScrollForward && !isProcessing) count = -1
            return@LaunchedEffect
        }
        if (!enabled) return@LaunchedEffect
        if (isProcessing) return@LaunchedEffect
        val total = layoutInfo.totalItemsCount
        // Example: at 20 items block fires and stores 20, then waits until the total changes, say
        // to 40.
        if (count == total) return@LaunchedEffect
        count = total
        block.invoke()
    }
}

@Deprecated("調整中")
@Composable
fun LazyGridState.sequentialAnimationDelay(): Int {
    return 0
}
