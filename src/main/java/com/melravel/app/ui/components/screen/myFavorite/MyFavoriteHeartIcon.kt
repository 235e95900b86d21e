/*
 * Draws a round favorite heart button: a clipped 40-sdp outer box centers a 36-sdp translucent
 * white disc that takes clicks and holds a 24-sdp heart. The click goes through a handler built
 * from onClick and haptics, and enabled picks the heart's color.
 */
package com.melravel.app.ui.components.screen.myFavorite

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.melravel.app.ui.common.button.favorite.rememberFavoriteClickHandler
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * MyFavoriteHeartIcon 버튼 컴포넌트
 *
 * @param modifier Modifier
 * @param enabled 선택 여부(색상 변경)
 * @param onClick 클릭 이벤트
 * @param haptics 햅틱 피드백 사용 여부
 */
@Composable
fun MyFavoriteHeartIcon(
    modifier: Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    haptics: Boolean = true,
) {
    // The inner disc calls this handler rather than onClick directly, so onClick is reached only
    // through it.
    val clickHandler = rememberFavoriteClickHandler(onClick, haptics)

    // Padding comes before size, so the button takes 40 sdp plus space2 on each side.
    Box(
        modifier =
            modifier
                .padding(MsAppTheme.spaces.space2)
                .size(40.sdp)
                .clip(CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // Clickable sits before the padding, so the whole 36-sdp disc is the touch target while
        // the icon is inset by space3.
        Box(
            modifier =
                Modifier
                    .size(36.sdp)
                    .background(
                        color = MsAppTheme.colors.primitive.white.copy(alpha = 0.7f),
                        shape = CircleShape,
                    ).clip(CircleShape)
                    .tcClickable(
                        onClick = { clickHandler() },
                    ).padding(MsAppTheme.spaces.space3),
            contentAlignment = Alignment.Center,
        ) {
            // Enabled only swaps the pink and gray hearts; clicks stay active either way.
            TcIcon(
                modifier = Modifier.size(24.sdp),
                icon = if (enabled) MsIcons.Heart.Pink else MsIcons.Heart.Gray,
            )
        }
    }
}
