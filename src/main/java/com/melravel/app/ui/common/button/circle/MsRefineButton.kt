/*
 * Draws a circular refine button: a gray800 circle of the given size holding a centered white
 * refine icon that runs onClick when tapped.
 */
package com.melravel.app.ui.common.button.circle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * Refine 버튼 — 원형 아이콘 버튼
 *
 * - 좌측 정렬
 * - 40sdp 원형, 내부에 Refine 아이콘
 */
@Composable
fun MsRefineButton(
    size: Dp = 40.sdp,
    onClick: () -> Unit,
) {
    // Row places the circle at the start and top of whatever width the caller gives it.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Background comes before padding, so the circle fills the full size while space3 only
        // shrinks the area the icon is centered in.
        Box(
            modifier = Modifier
                .size(size)
                .background(
                    color = MsAppTheme.colors.primitive.gray800,
                    shape = CircleShape,
                )
                .padding(
                    all = MsAppTheme.spaces.space3
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The click handler sits on the 24.sdp icon rather than the Box, so taps on the circle
            // outside the icon are not handled; padding after tcClickable insets the drawn icon by
            // space2 without shrinking that tap area.
            TcIcon(
                modifier = Modifier
                    .size(24.sdp)
                    .tcClickable(onClick = onClick)
                    .padding(
                        all = MsAppTheme.spaces.space2
                    ),
                icon = MsIcons.Refine.White,
            )
        }
    }
}
