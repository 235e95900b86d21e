/*
 * Renders one convenience-feature entry as a white rounded tile with an icon in a fixed-height
 * slot above the menu title. The caller passes the FeatureMenu, an optional coupon count and a
 * callback that gets the same menu back on tap. The count only matters for the coupon entry, where
 * it swaps the plain icon for a badged one.
 */
package com.melravel.app.ui.components.app.feature.account

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.grid.account.FeatureMenu
import com.melravel.app.ui.common.icon.MsBadgeDisplayMode
import com.melravel.app.ui.common.icon.MsCircleBadgedIcon
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 편의 기능 메인 항목
 */
@Composable
fun FeatureItem(
    modifier: Modifier = Modifier,
    menu: FeatureMenu,
    couponBadgeCount: Int = 0,
    onClick: (FeatureMenu) -> Unit,
) {
    // Background comes before the click modifier and padding after it, so the whole padded white
    // tile is the tap target.
    Column(
        modifier = modifier
            .widthIn(min = 114.sdp)
            .background(
                color = MsAppTheme.colors.primitive.white,
                shape = MsAppTheme.shapes.small,
            )
            .tcClickable { onClick(menu) }
            .padding(vertical = MsAppTheme.spaces.space5),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fixed 32.dp slot keeps the title at the same offset whether or not a badge is drawn.
        Box(
            modifier = Modifier.height(32.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A count of zero or less, or any menu other than the coupon, takes the plain branch,
            // so no empty badge appears.
            if (menu is FeatureMenu.Coupon && couponBadgeCount > 0) {
                // In CountCapped mode the count is shown up to the badge's cap, and "+9" is used
                // beyond it.
                MsCircleBadgedIcon(
                    badgeCount = couponBadgeCount,
                    displayMode = MsBadgeDisplayMode.CountCapped,
                    cappedText = "+9",
                    withIconShadow = false,
                ) {
                    // The icon has its own click handler with the same callback as the tile.
                    TcIcon(
                        modifier = Modifier
                            .size(32.dp)
                            .tcClickable { onClick(menu) },
                        icon = menu.icon,
                    )
                }
            } else {
                TcIcon(
                    modifier = Modifier
                        .size(32.dp)
                        .tcClickable { onClick(menu) },
                    icon = menu.icon
                )
            }
        }

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

        Text(
            text = menu.title,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                lineHeight = 16.8.ssp,
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Proportional,
                    trim = LineHeightStyle.Trim.None,
                ),
            )
        )
    }
}
