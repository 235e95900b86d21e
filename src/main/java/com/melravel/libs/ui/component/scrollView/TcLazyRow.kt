/*
 * Wraps a LazyRow in a horizontal over-scroll container that lets the row be pulled past its ends
 * and spring back. The tcOverScroll modifier on the outer Box shares listState with the row and
 * reports the over-scroll distance through onOverscroll into a remembered float state. The inner
 * LazyRow reads that state as its x offset. Refresh and load are turned off with zero thresholds,
 * leaving only bounce, whose callback is passed straight through.
 */
package com.melravel.libs.ui.component.scrollView

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.toSdp
import com.melravel.libs.ui.utils.modifier.overScroll.TcOverScrollType
import com.melravel.libs.ui.utils.modifier.overScroll.tcOverScroll

/**
 * The caller must supply listState. The same instance goes to both the modifier and the LazyRow.
 * canScroll only toggles the row's user scrolling, while canBounce is passed to the modifier.
 */
@Composable
fun TcLazyRow(
    contentPadding : PaddingValues = PaddingValues(0.dp),
    listState : LazyListState,
    scrollType : TcOverScrollType = TcOverScrollType.DEFAULT,
    canBounce : Boolean = true,
    canScroll : Boolean = true,
    onBounce : () -> Unit = {},
    content : LazyListScope.() -> Unit
){
    // Horizontal over-scroll offset reported by the over-scroll modifier
    val scrollOffset = remember { mutableFloatStateOf(0f) }
    // The modifier sits on the Box, so shifting the LazyRow by offset moves where it is drawn
    // without changing the Box's bounds.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .tcOverScroll(
                listState = listState,
                scrollType = scrollType,
                orientation = Orientation.Horizontal,
                canBounce = canBounce,
                canRefresh = false,
                canLoad = false,
                isRefreshing = false,
                isLoading = false,
                bounceThreshold = 0.sdp,
                refreshTriggerThreshold = 0.sdp,
                animationSpec = spring(
                    stiffness = Spring.StiffnessMediumLow
                ),
                onOverscroll = { scrollValue : Float -> scrollOffset.floatValue = scrollValue },
                onRefresh = {},
                onLoad = {},
                onBounce = onBounce
            )
    ){
        // The float is converted with toSdp, so a reported 0f leaves the row in place. Reading
        // floatValue here recomposes on each change, and y stays 0 for the horizontal orientation.
        LazyRow(
            modifier = Modifier
                .fillMaxSize()
                .offset(x = scrollOffset.floatValue.toSdp(), y = 0.dp),
            state = listState,
            contentPadding = contentPadding,
            userScrollEnabled = canScroll,
            content = { content() }
        )
    }
}
