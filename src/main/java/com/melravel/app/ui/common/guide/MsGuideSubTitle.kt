/*
 * Shows a caller-chosen icon followed by one subtitle string in a centred row. The text style is
 * built inline here rather than taken from MsGuideStyle. Color, size and spacing all come from
 * theme tokens and responsive units.
 */
package com.melravel.app.ui.common.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 가이드 서브에 표시할 컴포넌트
 */
@Composable
fun MsGuideSubTitle(icon: MsIcons, subTitle: String) {
    // spacedBy with CenterHorizontally puts space2 between the icon and the text. It also centres
    // the pair when the row gets more width than they need.
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            MsAppTheme.spaces.space2,
            Alignment.CenterHorizontally,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 2 sdp offset moves only where the icon is drawn, not its layout slot. This nudges it
        // down to sit level with the text's taller 25.2 ssp lines.
        TcIcon(
            modifier = Modifier
                .size(16.sdp)
                .offset(y = 2.sdp),
            icon = icon,
        )
        // Uses the large2 size with 0.72 ssp letter spacing, so the subtitle reads larger than the
        // medium-sized guide styles.
        Text(
            text = subTitle,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray950,
                fontSize = MsAppTheme.typography.fontSize.large2,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                letterSpacing = 0.72.ssp,
                lineHeight = 25.2.ssp,
            ),
        )
    }
}
