/*
 * Draws a fixed-size green arrow icon between guide blocks. It takes no arguments: spacing comes
 * from theme tokens and the size from responsive units.
 */
package com.melravel.app.ui.common.guide

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * GuideArrow 컴포넌트
 */
@Composable
fun MsGuideArrow() {
    // Padding is applied before size, so the 80 by 20 sdp box is the icon's own area, and the
    // space8 top and space7 bottom gaps add to its outer height.
    TcIcon(
        modifier = Modifier
            .padding(
                top = MsAppTheme.spaces.space8,
                bottom = MsAppTheme.spaces.space7,
            )
            .size(
                width = 80.sdp,
                height = 20.sdp,
            ),
        icon = MsIcons.Arrow.Green,
    )
}
