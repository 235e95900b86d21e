/*
 * Draws a 36dp circular favorite button with a shadow and a 70% opaque white backdrop, holding a
 * heart icon whose size follows the animation state's scale. A tap goes through the handler from
 * rememberFavoriteClickHandler, which also receives the haptics flag, into a wrapped lambda that
 * first tells the animation state about the tap and then calls onToggle. The heart's colour comes
 * only from the isFavorite argument, so the caller must pass the new value after onToggle for the
 * icon to change.
 */
package com.melravel.app.ui.common.button.toggle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp

import com.adamglin.composeshadow.dropShadow
import com.melravel.app.ui.common.animation.rememberFavoriteAnimationState
import com.melravel.app.ui.common.button.favorite.rememberFavoriteClickHandler
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 메드송 즐겨찾기 토글 버튼
 *
 */
@Composable
fun MsFavoriteToggleButton(
    modifier: Modifier = Modifier,
    isFavorite: Boolean, // 즐겨찾기 상태
    haptics: Boolean = true, // 햅틱 피드백 여부
    onToggle: () -> Unit, // 토글 시 호출 콜백
) {
    val state = rememberFavoriteAnimationState(isFavorite)
    // Keyed on state and onToggle, the same lambda is kept across recompositions, and a new
    // onToggle yields a new lambda so the latest callback runs.
    val onClickWrapped = remember(state, onToggle) {
        {
            // The animation state hears about the tap before the caller's onToggle runs.
            state.notifyTap()
            onToggle()
        }
    }

    val handleClick = rememberFavoriteClickHandler(
        onClick = onClickWrapped,
        haptics = haptics,
    )

    // Shadow and background cover the full 36dp box, and padding then insets the content by 3dp on
    // each side, so tcClickable and the icon sit in the inner 30dp area.
    Box(
        modifier = modifier
            .size(36.dp)
            .dropShadow(
                shape = MsAppTheme.shapes.xLarge,
                color = MsAppTheme.colors.primitive.elevationBlackOpacity10,
                offsetX = 0.dp,
                offsetY = 0.dp,
                blur = 10.dp,
            )
            .background(
                color = MsAppTheme.colors.primitive.white.copy(alpha = 0.7f),
                shape = CircleShape
            )
            .padding(3.dp)
            .tcClickable { handleClick() },
        contentAlignment = Alignment.Center,
    ) {
        // scale only changes how the icon is drawn, not its 24.sdp layout size.
        TcIcon(
            modifier = Modifier
                .size(24.sdp)
                .scale(state.scale),
            icon = if (isFavorite) MsIcons.Heart.Pink else MsIcons.Heart.Gray,
        )
    }
}
