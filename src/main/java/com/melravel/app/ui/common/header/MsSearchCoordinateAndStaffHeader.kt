/*
 * Draws the header for the SearchCoordinateAndStaff header type: a padded TcHeaderLayout holding
 * one fixed-height row of notification and cart icons, whose badge counts and click handlers are
 * all read from the passed type value.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
 * Holds no state of its own; each composition reads the badge counts and callbacks straight from
 * type.
 */
@Composable
fun MsSearchCoordinateAndStaffHeader(
    type: MsHeaderType.SearchCoordinateAndStaff,

    ) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Only the top inset is a raw 10.sdp value; the other sides use theme spacing tokens, with
        // start and end taking different tokens (space5 and space6).
        TcHeaderLayout(
            contentPadding = PaddingValues(
                start = MsAppTheme.spaces.space5,
                top = 10.sdp,
                end = MsAppTheme.spaces.space6,
                bottom = MsAppTheme.spaces.space3
            )
        ) {

            // -- 알림 및 장바구니 아이콘
            Row(
                modifier = Modifier
                    .height(50.sdp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The type's onNewsClicked callback is wired to the notification icon, so a
                // notification tap runs the news handler; the cart icon gets space3 padding.
                MsHeaderNotificationAndCartIcons(
                    notificationBadgeCount = type.notificationBadgeCount,
                    cartBadgeCount = type.cartBadgeCount,
                    onNotificationClicked = type.onNewsClicked,
                    onCartClicked = type.onCartClicked,
                    cartIconPadding = MsAppTheme.spaces.space3
                )
            }
        }

    }


}
