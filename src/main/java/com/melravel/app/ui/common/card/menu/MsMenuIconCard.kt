/*
 * Renders a fixed-height, clickable menu card with a round icon badge, a small gap, and a centered
 * label stacked below it. The card is 126.sdp tall with space5 padding on every side. The icon
 * takes 56.sdp, a space2 gap follows, and the label gets the weighted remainder. A tap anywhere on
 * the card calls onClick.
 */
package com.melravel.app.ui.common.card.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun MsMenuIconCard(
    modifier: Modifier = Modifier,
    icon: TcIconSource,
    label: String,
    onClick: () -> Unit,
) {
    // Only the height is fixed here, so the caller's modifier decides the width. The icon, gap and
    // label all share the padded 126.sdp height.
    TcCard(
        modifier = modifier
            .height(126.sdp),
        shape = MsAppTheme.shapes.large,
        backgroundColor = MsAppTheme.colors.primitive.gray050,
        contentPadding = PaddingValues(
            horizontal = MsAppTheme.spaces.space5,
            vertical = MsAppTheme.spaces.space5,
        ),
        clickable = true,
        onClick = onClick,
    ) {
        // Modifier order matters here. size sets a 56.sdp box, then clip and background paint it
        // white in the fully rounded shape. padding is applied last, leaving 56 - 2×12 = 32.sdp
        // for the icon glyph itself.
        TcIcon(
            modifier = Modifier
                .size(56.sdp)
                .clip(MsAppTheme.shapes.full)
                .background(MsAppTheme.colors.primitive.white)
                .padding(12.sdp),
            icon = icon,
        )

        Spacer(Modifier.height(MsAppTheme.spaces.space2))

        // weight(1f) gives the label whatever height the icon and spacer leave. wrapContentHeight
        // then centers one- or two-line text vertically in that slot instead of pinning it to the
        // top.
        Text(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically),
            text = label,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray950,
                fontSize = MsAppTheme.typography.fontSize.medium,
                lineHeight = 21.ssp,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
