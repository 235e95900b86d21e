/*
 * Draws a header pair of badged icons, a notification bell and a cart, separated by a themed gap.
 * The bell is drawn by BellShakeAnimation, which runs an endless keyframe rotation and applies it
 * only while its shaking flag is set. By default that flag is true whenever the notification count
 * is above zero. The cart is a plain clickable icon whose inner padding comes from the caller, and
 * each tap goes to the matching callback.
 */
package com.melravel.app.ui.common.header

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

import com.melravel.app.ui.common.icon.MsBadgeDisplayMode
import com.melravel.app.ui.common.icon.MsCircleBadgedIcon
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * bellIsShaking defaults to a value computed from notificationBadgeCount at each call, and callers
 * can pass their own value instead.
 */
@Composable
fun MsHeaderNotificationAndCartIcons(
    notificationBadgeCount: Int,
    cartBadgeCount: Int,
    onNotificationClicked: () -> Unit,
    onCartClicked: () -> Unit,
    cartIconPadding: Dp,
    bellIsShaking: Boolean = notificationBadgeCount > 0
) {
    // The notification badge is given DotOnly mode, while the cart badge below keeps the
    // component's default display mode.
    MsCircleBadgedIcon(
        badgeCount = notificationBadgeCount,
        displayMode = MsBadgeDisplayMode.DotOnly,
        iconBackgroundColor = MsAppTheme.colors.primitive.transparentBkDefault,
        withIconShadow = false
    ) {
        BellShakeAnimation(
            isShaking = bellIsShaking,
            icon = MsIcons.News.White,
            modifier = Modifier
                .size(40.sdp)
                .padding(8.sdp),

            onClick = onNotificationClicked,
        )
    }

    Spacer(
        modifier = Modifier.width(MsAppTheme.spaces.space3)
    )

    MsCircleBadgedIcon(
        badgeCount = cartBadgeCount,
        iconBackgroundColor = MsAppTheme.colors.primitive.transparentBkDefault,
        withIconShadow = false
    ) {
        // Size comes first and the click modifier before the padding, so the tap area is the full
        // 40.sdp square and cartIconPadding only shrinks the drawn icon.
        TcIcon(
            modifier =
                Modifier
                    .size(40.sdp)
                    .tcClickable {
                        onCartClicked()
                    }
                    .padding(cartIconPadding),
            icon = MsIcons.Cart.WHITE
        )
    }
}

@Composable
fun BellShakeAnimation(
    modifier: Modifier = Modifier,
    isShaking: Boolean = true,
    icon: TcIconSource,
    onClick: () -> Unit
) {
    // The transition keeps running even when shaking is off; only the rotation applied at the
    // graphics layer is zeroed.
    val infiniteTransition = rememberInfiniteTransition()

    val interactionSource = remember { MutableInteractionSource() }

    // Start and target are both 0 because the keyframes define the motion. In each 2000 ms cycle
    // the angle swings to -12 at 60 ms, 12 at 180, -6 at 300 and 6 at 420, then returns to 0 at
    // 480. It rests for the remaining 1520 ms before restarting.
    val shakeAngle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 2000
                0f at 0
                -12f at 60 using FastOutSlowInEasing
                12f at 180 using FastOutSlowInEasing
                -6f at 300 using FastOutSlowInEasing
                6f at 420 using FastOutSlowInEasing
                0f at 480
            },
            repeatMode = RepeatMode.Restart
        )
    )

    TcIcon(
        modifier =
            modifier
                .graphicsLayer {
                    // The pivot sits at the horizontal centre and 20% down from the top, so the
                    // icon swings from a point near its top edge.
                    transformOrigin = TransformOrigin(
                        pivotFractionX = 0.5f,
                        pivotFractionY = 0.2f,
                    )

                    // When shaking stops, the icon snaps upright at once rather than finishing its
                    // swing.
                    rotationZ = if (isShaking) shakeAngle else 0f
                }
                .tcClickable(
                    interactionSource = interactionSource,
                ) {
                    onClick()
                },
        icon = icon
    )
}
