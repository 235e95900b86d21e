/*
 * Shows a centered reload control that calls the caller's onClick when tapped. MsRetryLayout fills
 * the space it is given, insets it by contentPadding and centers MsRetryButton, which stacks an
 * icon above the fixed label "再読み込み" (reload).
 */
package com.melravel.app.ui.common.listItem.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 再読み込みレイアウト
 */
@Composable
fun MsRetryLayout(
    contentPadding: PaddingValues = PaddingValues(),
    onClick: () -> Unit,
) {
    // Size is applied before padding, so the Box still takes the full area and the button is
    // centered within the inset region.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(contentPadding),
        contentAlignment = Alignment.Center,
    ) {
        MsRetryButton(onClick)
    }
}

/**
 * 再読み込みボタン
 */
@Composable
fun MsRetryButton(onClick: () -> Unit) {
    // The click modifier is on the Column, so the icon and the label form one tap target.
    Column(
        modifier = Modifier.tcClickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes after size, so the bottom space falls inside the 32.sdp box and shrinks
        // the drawn icon rather than enlarging the footprint.
        TcIcon(
            modifier = Modifier
                .size(32.sdp)
                .padding(bottom = MsAppTheme.spaces.space2),
            icon = MsIcons.Reload.RightEnd,
        )
        Text(
            text = "再読み込み",
            style = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 14.ssp,
            ),
        )
    }
}
