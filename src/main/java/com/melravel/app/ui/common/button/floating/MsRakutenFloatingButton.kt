/*
 * Draws a 64 by 56 scaled-unit floating button whose start corners are fully rounded and end
 * corners square, with a centered 40-unit icon. The 1000.sdp radius exceeds half the 56 height, so
 * Compose clamps each start corner into a semicircle.
 */
package com.melravel.app.ui.common.button.floating

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun MsRakutenFloatingButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // Rounded on the left side only, flat on the right edge
    val shape = RoundedCornerShape(
        topStart = 1000.sdp,
        bottomStart = 1000.sdp,
        bottomEnd = 0.sdp,
        topEnd = 0.sdp,
    )

    // The caller's modifier comes first, so its effects sit outside the fixed size. The shape,
    // onClick and white color go to msShadow before padding, so the padding insets only the
    // content drawn inside it.
    val defaultModifier = modifier
        .width(64.sdp)
        .height(56.sdp)
        .msShadow(shape = shape, onClick = onClick, MsAppTheme.colors.primitive.white)
        .padding(
            start = MsAppTheme.spaces.space5,
            top = MsAppTheme.spaces.space3,
            bottom = MsAppTheme.spaces.space3,
            end = MsAppTheme.spaces.space3,
        )


    Box(
        modifier = defaultModifier,
        contentAlignment = Alignment.Center,
    ) {

        // The row fills the padded box and centers the icon both ways. With a single child, the
        // zero spacing adds no gap.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.spacedBy(0.sdp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TcIcon(
                modifier = Modifier.size(40.sdp),
                icon = MsIcons.Rakuten.Default,
            )
        }
    }
}
