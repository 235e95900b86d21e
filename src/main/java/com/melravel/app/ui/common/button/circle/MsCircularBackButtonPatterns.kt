/*
 * Draws circular 48.sdp icon buttons, mostly back arrows, for Compose screens. Each public back or
 * close variant only picks an icon and a bottom padding, then hands off to one private core. The
 * core chains outer padding, fixed size, a circular clip, an optional haze blur when a HazeState
 * is given, a translucent background and a click handler, then centers the icon. The safe-area
 * variant works out its bottom inset from the safe-area bottom padding and an occupied height, and
 * pins itself to the bottom-start of the enclosing Box.
 */
package com.melravel.app.ui.common.button.circle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.melravel.app.ui.common.bottomTab.MsBottomTabOccupiedHeight
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.component.insets.LocalTcInsets
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint
import dev.chrisbanes.haze.hazeEffect

/**
 * width = 48.sdp
 * height = 48.sdp
 */

@Composable
fun MsCircularBackButtonNoInset(
    modifier: Modifier = Modifier,
    hazeState: HazeState? = null,
    onClick: () -> Unit
) {
    // No bottom padding is added here, so the only spacing is the core's space6 on every side.
    MsCircularBackButtonCore(
        modifier = modifier,
        source = MsIcons.Arrow.White,
        state = hazeState,
        onClick = onClick
    )
}

@Composable
fun MsCircularBackButtonBottomInsetAndSpace(
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    hazeState: HazeState? = null,
    onClick: () -> Unit
) {
    // The caller's bottom padding plus space7 is applied outside the core's space6 padding, so the
    // gap below the circle is the sum of all three.
    MsCircularBackButtonCore(
        modifier = modifier.padding(
            bottom = paddingValues.calculateBottomPadding() +
                    MsAppTheme.spaces.space7
        ),
        source = MsIcons.Arrow.White,
        state = hazeState,
        onClick = onClick
    )
}

@Composable
fun MsCircularBackButtonBottomInset(
    paddingValues: PaddingValues,
    modifier: Modifier = Modifier,
    hazeState: HazeState? = null,
    onClick: () -> Unit
) {
    // Same as the variant above but without the extra space7.
    MsCircularBackButtonCore(
        modifier = modifier.padding(bottom = paddingValues.calculateBottomPadding()),
        source = MsIcons.Arrow.White,
        state = hazeState,
        onClick = onClick
    )
}

@Composable
fun MsCircularBackButtonBottomSpace(
    modifier: Modifier = Modifier,
    hazeState: HazeState? = null,
    onClick: () -> Unit
) {
    // Fixed space5 bottom padding that ignores any insets.
    MsCircularBackButtonCore(
        modifier = modifier.padding(bottom = MsAppTheme.spaces.space5),
        source = MsIcons.Arrow.White,
        state = hazeState,
        onClick = onClick
    )
}

@Composable
fun MsCircularCloseButtonBottomSpace(
    modifier: Modifier = Modifier,
    hazeState: HazeState? = null,
    onClick: () -> Unit
) {
    // Same layout as the back variant above, with the close icon instead of the arrow.
    MsCircularBackButtonCore(
        modifier = modifier.padding(bottom = MsAppTheme.spaces.space5),
        source = MsIcons.Close,
        state = hazeState,
        onClick = onClick
    )
}

@Composable
fun BoxScope.MsCircularBackButtonFixedToSafeArea(
    bottomOccupiedHeight: Dp = MsBottomTabOccupiedHeight,
    hazeState: HazeState? = null,
    onClick: () -> Unit
) {
    // The computed inset goes through the inset-and-space variant, so space7 and the core's space6
    // are added on top of it. Align needs the BoxScope receiver, so this can only be called inside
    // a Box.
    MsCircularBackButtonBottomInsetAndSpace(
        paddingValues = PaddingValues(bottom = fixedButtonBottomInset(bottomOccupiedHeight)),
        modifier = Modifier.align(Alignment.BottomStart),
        hazeState = hazeState,
        onClick = onClick
    )
}

@Composable
private fun MsCircularBackButtonCore(
    modifier: Modifier = Modifier,
    source: TcIconSource? = MsIcons.Arrow.White,
    state: HazeState? = null,
    onClick: () -> Unit
) {
    // With a transparent background and tint, the haze effect only blurs what lies behind the
    // button.
    val hazeStyle = HazeStyle(
        backgroundColor = Color.Transparent,
        tint = HazeTint(Color.Transparent),
        blurRadius = 8.sdp,
    )

    // Padding comes before size, so the 48.sdp circle sits inside the padding. Clip comes before
    // haze and background, so both stay in the circle. The clickable comes after size, so the
    // padding is not part of the touch area.
    Box(
        modifier = modifier
            .padding(MsAppTheme.spaces.space6)
            .size(48.sdp)
            .clip(CircleShape)
            .then(
                if (state != null) {
                    // Without a HazeState an empty Modifier is chained, leaving only the
                    // translucent background.
                    Modifier
                        .hazeEffect(
                            state = state,
                            style = hazeStyle
                        )
                } else Modifier
            )
            .background(
                color = MsAppTheme.colors.primitive.transparentBkDefault,
                shape = CircleShape
            )
            .tcClickable { onClick() }
            ,
        contentAlignment = Alignment.Center
    ) {
        // A null source falls back to TcIconSource.Null.
        TcIcon(
            modifier = Modifier.wrapContentSize(),
            icon = source ?: TcIconSource.Null
        )
    }
}

@Composable
fun MsCircularCloseButtonNoInsetNoPadding(
    modifier: Modifier = Modifier,
    hazeState: HazeState? = null,
    onClick: () -> Unit
) {
    val hazeStyle = HazeStyle(
        backgroundColor = Color.Transparent,
        tint = HazeTint(Color.Transparent),
        blurRadius = 8.sdp,
    )

    // There is no outer padding here, so the footprint is exactly 48.sdp and any spacing must come
    // from the caller's modifier.
    Box(
        modifier = modifier
            .size(48.sdp)
            .clip(CircleShape)
            .then(
                if (hazeState != null) {
                    Modifier
                        .hazeEffect(
                            state = hazeState,
                            style = hazeStyle
                        )
                } else Modifier
            )
            .background(
                color = MsAppTheme.colors.primitive.transparentBkDefault,
                shape = CircleShape
            )
            .tcClickable { onClick() }
        ,
        contentAlignment = Alignment.Center
    ) {
        TcIcon(
            modifier = Modifier.wrapContentSize(),
            icon = MsIcons.Close
        )
    }
}

/**
 * For example, a 34 safe-area inset and an occupied height of 56 give 34 + 56 - 14 = 76. The
 * result is clamped at zero, so the padding is never negative.
 */
@Composable
internal fun fixedButtonBottomInset(
    bottomOccupiedHeight: Dp = MsBottomTabOccupiedHeight
) = (safeAreaBottomPadding() + bottomOccupiedHeight -
        CircularButtonGapAboveBottomOccupiedArea)
    .coerceAtLeast(0.sdp)

/**
 * 고정 버튼의 하단 여백 계산 시 하단 점유 영역 높이에서 빼는 간격.
 */
private val CircularButtonGapAboveBottomOccupiedArea: Dp
    /**
     * This is a getter, not a stored value, so it is worked out on every read.
     */
    @Composable get() = 14.sdp

/**
 * Reads the insets provided through LocalTcInsets at the point of the call.
 */
@Composable
private fun safeAreaBottomPadding(): Dp =
    LocalTcInsets.current.safeArea.calculateBottomPadding()
