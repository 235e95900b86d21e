/*
 * Renders a transparent-type header through the shared header layout, with an empty leading slot
 * and a trailing row of notification and cart icons fed by the type's badge counts and click
 * callbacks.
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

@Composable
fun MsBrandHeader(type: MsHeaderType.Transparent) {
  // Top padding is a fixed 10 scaled dp, while start, end and bottom follow theme spacing.
  TcHeaderLayout(contentPadding = PaddingValues(start = MsAppTheme.spaces.space2,
      top = 10.sdp,
      end = MsAppTheme.spaces.space6,
      bottom = MsAppTheme.spaces.space3),
      leadingContent = ComposableSingletonsMsBrandHeader.leadingContent,
      trailingContent = @Composable {
    // The icons are centred vertically in a 50 scaled-dp row.
    Row(
        modifier = Modifier.height(50.sdp), verticalAlignment = Alignment.CenterVertically
    ) {
      MsHeaderNotificationAndCartIcons(
          notificationBadgeCount = type.notificationBadgeCount,
          cartBadgeCount = type.cartBadgeCount,
          onNotificationClicked = type.onNotificationClicked,
          onCartClicked = type.onCartClicked,
          cartIconPadding = MsAppTheme.spaces.space3)
    }
  })
}
