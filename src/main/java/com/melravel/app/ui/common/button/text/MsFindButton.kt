/*
 * Renders a find button by handing a label, onClick and enabled state to MsElevatedButton,
 * together with a centered semibold label style and a trailing "next" arrow at 24.sdp.
 */
package com.melravel.app.ui.common.button.text

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.button.base.MsElevatedButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
fun MsFindButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The 48.sdp height is chained after the caller's modifier, so a fixed height set earlier by
    // the caller takes precedence over it; the label's line height equals its font size.
    MsElevatedButton(
        modifier = modifier.height(48.sdp),
        label = label,
        labelStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = 0.56.ssp,
            textAlign = TextAlign.Center,
            lineHeight = MsAppTheme.typography.fontSize.medium,
        ),
        enabled = enabled,
        iconSize = 24.sdp,
        trailingIcon = MsIcons.Arrow.Next.RegularBlack,
        onClick = onClick,
    )
}
