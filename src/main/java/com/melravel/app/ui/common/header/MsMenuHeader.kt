/*
 * Builds the menu variant of the app header, placing the logo at the leading edge and the
 * notification and cart icons at the trailing edge of TcHeaderLayout. Badge counts and click
 * handlers all come from the MsHeaderType.Menu argument, so the caller owns that state and this
 * composable only forwards it.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.header.TcHeaderLayout
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * Bottom padding is left unset, so PaddingValues makes it zero, and the top inset is a fixed
 * 10.sdp.
 */
@Composable
fun MsMenuHeader(type: MsHeaderType.Menu) {
    // The trailing Row has a fixed 50.sdp height with centered alignment, so the icons sit in
    // the middle of that band whatever their own size.
    TcHeaderLayout(
        contentPadding = PaddingValues(
            start = MsAppTheme.spaces.space2,
            top = 10.sdp,
            end = MsAppTheme.spaces.space6
        ),
        leadingContent = {
            MsHeaderLogo()
        },
        trailingContent = {
            Row(modifier = Modifier.height(50.sdp), verticalAlignment = Alignment.CenterVertically) {
                // Counts and callbacks pass through unchanged; only cartIconPadding is fixed here,
                // at space3.
                MsHeaderNotificationAndCartIcons(
                    notificationBadgeCount = type.notificationBadgeCount,
                    cartBadgeCount = type.cartBadgeCount,
                    onNotificationClicked = type.onNotificationClicked,
                    onCartClicked = type.onCartClicked,
                    cartIconPadding = MsAppTheme.spaces.space3
                )
            }
        }
    )
}
