/*
 * Shows brand logos on a vertical wheel that the user drags and flings. One Animatable pixel
 * offset drives both where each item sits and the focused index derived from it. While the finger
 * moves, the offset snaps to follow it within bounds. On release it runs an exponential decay,
 * then a tween to the nearest slot. The index is reported through onFocusChanged as it changes,
 * but the enlarged highlight moves only while no animation runs, and only items within four slots
 * of focus are composed.
 */
package com.melravel.app.ui.common.brandTop

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.melravel.app.modules.melravel.brand.uiObject.MsBrandTop
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.image.MsImage
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Eases in the focus scale of each item.
 */
private val EaseOutExpo = CubicBezierEasing(0.16f, 1f, 0.3f, 1f)
/**
 * Easing for the final pull onto a slot after a fling.
 */
private val EaseInExpo = CubicBezierEasing(0.7f, 0f, 0.84f, 0f)

@Composable
fun BrandWheelPicker(
    modifier: Modifier = Modifier,
    brands: List<MsBrandTop>,
    focusedIndex: Int,
    onFocusChanged: (Int) -> Unit,
    onItemClicked: (MsBrandTop) -> Unit,
    scrollAnimationDuration: Int,
) {
    // Returns before any state is remembered, because with an empty list lastIndex is -1 and
    // coerceIn(0, -1) would throw.
    if (brands.isEmpty()) return

    val density = LocalDensity.current
    val scope = rememberCoroutineScope()

    // Each item takes one slot, and an offset of -n times the spacing centers item n; with a
    // spacing of 60px, item 3 sits at -180.
    val itemSpacingPx = with(density) { 60.sdp.toPx() }

    val scrollOffset = remember { Animatable(0f) }

    // Keyed on Unit, so it runs only on first composition; later changes to focusedIndex from the
    // caller do not move the wheel.
    LaunchedEffect(Unit) {
        scrollOffset.snapTo(-focusedIndex * itemSpacingPx)
    }

    // Rounds the offset to the nearest slot, so -170 with a spacing of 60 gives 2.83, which
    // becomes 3. The clamp is needed because dragging allows one slot of overscroll at each end.
    val currentFocusedIndex by remember(brands.lastIndex) {
        derivedStateOf {
            (-scrollOffset.value / itemSpacingPx)
                .roundToInt()
                .coerceIn(0, brands.lastIndex)
        }
    }

    // Calls back only when the derived index differs from the caller's value, so passing the same
    // index back does not report it again.
    LaunchedEffect(currentFocusedIndex) {
        if (currentFocusedIndex != focusedIndex) onFocusChanged(currentFocusedIndex)
    }

    // Separate highlight index that holds while the decay or snap animation runs, so logos do not
    // pulse in scale as they pass the center. Drag snaps leave isRunning false, so it follows the
    // finger.
    val displayedFocusedIndex = remember { mutableIntStateOf(focusedIndex) }
    // Keyed on isRunning as well, so the highlight catches up when an animation ends even if the
    // index did not change.
    LaunchedEffect(currentFocusedIndex, scrollOffset.isRunning) {
        if (!scrollOffset.isRunning && displayedFocusedIndex.intValue != currentFocusedIndex) {
            displayedFocusedIndex.intValue = currentFocusedIndex
        }
    }

    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(brands.size) {
                    // The gesture block restarts when brands.size changes, so the drag bounds and
                    // the clamps inside it use the current list. The offset is limited to one slot
                    // past the last item and one slot before the first.
                    val velocityTracker = VelocityTracker()
                    detectVerticalDragGestures(
                        onDragStart = { velocityTracker.resetTracking() },
                        onDragEnd = {
                            val velocity = velocityTracker.calculateVelocity().y
                            scope.launch {
                                // Decays from the release velocity in px/s with no bounds, so a
                                // fling may run past either end before being pulled back.
                                scrollOffset.animateDecay(
                                    initialVelocity = velocity,
                                    animationSpec = exponentialDecay(frictionMultiplier = 1.5f)
                                )
                                // Clamps the slot the decay reached into the list.
                                val nearest = (-scrollOffset.value / itemSpacingPx)
                                    .roundToInt()
                                    .coerceIn(0, brands.lastIndex)
                                // An offset of -200 with a spacing of 60 rounds to slot 3, giving
                                // a target of -180.
                                val snapTarget = -nearest * itemSpacingPx
                                scrollOffset.animateTo(
                                    targetValue = snapTarget,
                                    animationSpec = tween(
                                        durationMillis = scrollAnimationDuration,
                                        easing = EaseInExpo
                                    )
                                )
                            }
                        },
                        onVerticalDrag = { change, dragAmount ->
                            change.consume()
                            velocityTracker.addPosition(change.uptimeMillis, change.position)
                            val minOffset = -brands.lastIndex * itemSpacingPx - itemSpacingPx
                            val maxOffset = itemSpacingPx
                            scope.launch {
                                // 실시간 추적: 손가락 이동 즉시 반영
                                scrollOffset.snapTo(
                                    (scrollOffset.value + dragAmount).coerceIn(minOffset, maxOffset)
                                )
                            }
                        }
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            ((currentFocusedIndex - 4)..(currentFocusedIndex + 4)).forEach { index ->
                if (index !in brands.indices) return@forEach

                // Keyed by brand code, so each item's animated scale stays with its brand as the
                // nine-slot window shifts.
                key(brands[index].code) {
                    Box(
                        modifier = Modifier.graphicsLayer {
                            // Distance from center in slots: index 3 at an offset of -150 (slot
                            // 2.5) gives 0.5, which moves it 30px down with alpha 0.875.
                            val distance = index + (scrollOffset.value / itemSpacingPx)
                            translationY = distance * itemSpacingPx
                            alpha = calculateAlpha(distance)
                        },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Takes focus from the settled index rather than the live one.
                        BrandWheelItem(
                            top = brands[index],
                            isFocused = index == displayedFocusedIndex.intValue,
                            scrollAnimationDuration = scrollAnimationDuration,
                            onClick = { onItemClicked(brands[index]) }
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun BrandWheelItem(
    top: MsBrandTop,
    isFocused: Boolean,
    scrollAnimationDuration: Int,
    onClick: () -> Unit
) {
    // Scales both the width fraction and the height: when focused, 0.65 of the width and 52sdp
    // tall; otherwise 0.35 and 28sdp.
    val focusedScale by animateFloatAsState(
        targetValue = if (isFocused) 1.3f else 0.7f,
        animationSpec = tween(durationMillis = 700, easing = EaseOutExpo),
        label = "focusedScale"
    )
    val arrowAlpha by animateFloatAsState(
        targetValue = if (isFocused) 1f else 0f,
        animationSpec = tween(durationMillis = scrollAnimationDuration),
        label = "arrowAlpha"
    )
    // The arrow sits 4dp right when unfocused and slides in as it fades in.
    val arrowOffsetX by animateDpAsState(
        targetValue = if (isFocused) 0.dp else 4.dp,
        animationSpec = tween(durationMillis = scrollAnimationDuration),
        label = "arrowOffset"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .tcClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        MsImage(
            url = top.logoImageUrl,
            modifier = Modifier
                .fillMaxWidth(0.5f * focusedScale)
                .height(40.sdp * focusedScale),
            contentScale = ContentScale.Fit,
            enableFadeIn = false,
            backgroundColor = Color.Transparent
        )

        TcIcon(
            icon = MsIcons.Arrow.Right.White,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.sdp)
                .size(24.sdp)
                .offset(x = arrowOffsetX)
                .alpha(arrowAlpha)
        )
    }
}

// 거리에 따른 투명도: 중앙 1.0 → 양 끝 0.0
private fun calculateAlpha(distance: Float): Float {
    // Loses 0.25 per slot, so two slots away gives 0.5 and items reach zero at four slots, the
    // edge of the composed window.
    val alpha = 1f - (abs(distance) * 0.25f)
    return alpha.coerceIn(0f, 1f)
}
