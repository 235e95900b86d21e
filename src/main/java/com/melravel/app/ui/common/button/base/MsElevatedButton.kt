/*
 * Draws a raised button whose outer Box gets its shape, background color and click handler through
 * the msShadow modifier, then a centered row of an optional leading icon, a one-line label and an
 * optional trailing icon. The enabled flag picks the background and content colors together, and a
 * disabled button passes a null click handler instead of onClick. The label style is either the
 * caller's or a built-in default, and both get the same centered, trimmed line height.
 */
package com.melravel.app.ui.common.button.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
public fun MsElevatedButton(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = MsAppTheme.spaces.space8),
    shape: Shape = MsAppTheme.shapes.full,
    label: String,
    labelStyle: TextStyle? = null,
    enabled: Boolean = true,
    iconSize: Dp = 20.sdp,
    leadingIcon: TcIconSource = TcIconSource.Null,
    trailingIcon: TcIconSource = TcIconSource.Null,
    onClick: () -> Unit
) {
    // A caller's labelStyle replaces the whole default rather than merging with it, but the copy
    // still forces lineHeightStyle, so a caller style with Trim.None ends up with Trim.Both.
    val finalTextStyle: TextStyle =
        (labelStyle ?: defaultTcTextStyle(fontWeight = FontWeight(600), fontSize = MsAppTheme.typography.fontSize.medium, fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular, letterSpacing = 0.48.sp, textAlign = TextAlign.Center, lineHeight = MsAppTheme.typography.fontSize.medium)).copy(
                lineHeightStyle = LineHeightStyle(alignment = LineHeightStyle.Alignment.Center, trim = LineHeightStyle.Trim.Both)
            )
    // Background and content colors both switch on enabled, so the icons and the label dim
    // together.
    val backgroundColor: Color = if(enabled) MsAppTheme.colors.primitive.white else MsAppTheme.colors.primitive.gray035
    val contentColor: Color = if(enabled) MsAppTheme.colors.primitive.textPrimary else MsAppTheme.colors.primitive.textDisabled

    // Padding comes after msShadow in the chain, so contentPadding is inset inside the shaped
    // background and click area.
    Box(
        modifier = modifier.msShadow(
            shape = shape,
            onClick = if(enabled) onClick else null,
            backgroundColor = backgroundColor
        ).padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        // spacedBy puts the 2.sdp gap only between children that are drawn, so a label with no
        // icons has no extra space.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(2.sdp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // TcIconSource.Null means no icon, and no slot is left for it.
            if(leadingIcon !is TcIconSource.Null) {
                TcIcon(
                    modifier = Modifier.size(iconSize),
                    icon = leadingIcon,
                    tint = contentColor
                )
            }
            // A long label is cut to one line with an ellipsis, so the button height does not
            // grow.
            Text(
                label,
                color = contentColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = finalTextStyle
            )
            // The trailing icon follows the same rules as the leading icon.
            if(trailingIcon !is TcIconSource.Null) {
                TcIcon(
                    modifier = Modifier.size(iconSize),
                    icon = trailingIcon,
                    tint = contentColor
                )
            }
        }
    }
}
