/*
 * Composable empty-state placeholder that stacks a muted illustration, a bold centered title, a
 * secondary message and, on request, a button that opens the system notification settings.
 * Everything sits in one full-width column aligned from the top and centered horizontally. Only
 * useTransitionButton decides whether the button and its spacer are drawn; the caller supplies the
 * title, message and outer padding.
 */
package com.melravel.app.ui.common.listItem.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.openSettings.openSettings
import com.melravel.app.util.openSettings.SettingType
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * contentPadding defaults to zero on both axes. An empty message still yields a Text node plus the
 * 6-step spacer above it, so the gap below the title stays the same with or without message text.
 */
@Composable
fun MsNoItem(
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
    title: String,
    message: String = "",
    useTransitionButton: Boolean = false
) {
    // Padding is applied after fillMaxWidth, so the insets eat into the full width and the content
    // area is narrower by the horizontal padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The illustration is tinted with the theme's divider color rather than a text color,
        // keeping it lighter than the title and message.
        TcIcon(
            icon = MsIcons.Illust.NoData,
            tint = MsAppTheme.colors.primitive.horizontalDivider
        )

        Spacer(Modifier.height(MsAppTheme.spaces.space8))

        // Title uses weight 600, the primary color and an 18.ssp line height. Centered alignment
        // keeps wrapped lines balanced under the icon.
        Text(
            text = title, style = defaultTcTextStyle(
                MsAppTheme.colors.primitive.primary,
                MsAppTheme.typography.fontSize.small2,
                FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 18.ssp
            )
        )

        Spacer(Modifier.height(MsAppTheme.spaces.space6))

        // Message uses the secondary text color, a smaller font and a 14.ssp line height.
        Text(
            text = message, style = defaultTcTextStyle(
                MsAppTheme.colors.primitive.textSecondary,
                MsAppTheme.typography.fontSize.small3,
                FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 14.ssp
            )
        )

        if (useTransitionButton) {
            // This spacer exists only with the button, so a button-less placeholder ends right
            // after the message.
            Spacer(Modifier.height(MsAppTheme.spaces.space8))

            // The Box spans the full width and centers the fixed 200.dp button inside it.
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                // The label is fixed; clicking calls openSettings with SettingType.NOTIFICATION.
                MsFilledButton(
                    modifier = Modifier.width(200.dp),
                    contentPadding = PaddingValues(MsAppTheme.spaces.space8, 0.dp),
                    label = "プッシュ通知許可",
                    labelStyle = defaultTcTextStyle(
                        MsAppTheme.colors.primitive.textPrimary,
                        MsAppTheme.typography.fontSize.small1,
                        FontWeight(600),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        letterSpacing = 0.56.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 14.sp
                    ),
                    trailingIcon = MsIcons.External,
                    // On iOS the icon is shifted up slightly
                    trailingIconModifier = Modifier.offset(
                        0.dp, (if (Platform.os == OS.IOS) (-1) else 0).sdp
                    ),
                    iconSize = 20.dp,
                    onClick = {
                        openSettings(SettingType.NOTIFICATION)
                    },
                )
            }
        }
    }
}
