/*
 * Draws one tappable menu row: an optional leading icon, a label that fills the free width, and a
 * trailing right chevron, vertically centered and styled from theme tokens.
 */
package com.melravel.app.ui.common.listItem.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun MsMenuItem(
    modifier: Modifier = Modifier,
    leadingIcon: TcIconSource = TcIconSource.Null,
    label: String,
    onClick: () -> Unit,
) {
    // tcClickable comes before padding, so the padding lies inside the tap area; with no end
    // padding, the chevron's own inset forms the gap at the end edge.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(MsAppTheme.spaces.space3, Alignment.Start),
        modifier = modifier
            .tcClickable(onClick = onClick)
            .padding(
                start = MsAppTheme.spaces.space6,
                top = MsAppTheme.spaces.space3,
                bottom = MsAppTheme.spaces.space3,
            ),
    ) {
        TcIcon(
            icon = leadingIcon,
            modifier = Modifier.size(32.sdp),
        )
        // weight(1f) gives the label all the width left after both icons and the two space3 gaps,
        // which keeps the chevron pinned to the end.
        Text(
            text = label,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray950,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                letterSpacing = 0.56.ssp,
                lineHeight = 14.ssp,
            ),
            modifier = Modifier.weight(1f)
        )
        // size comes before padding, so the inset sits inside the box: 48 − 2×12 leaves 24.sdp for
        // the glyph.
        TcIcon(
            icon = MsIcons.Chevron.Right,
            modifier = Modifier.size(48.sdp).padding(12.sdp),
        )
    }
}
