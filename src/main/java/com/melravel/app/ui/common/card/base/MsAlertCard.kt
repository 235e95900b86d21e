/*
 * Shows an alert as a full-width card with a rose background. A centred row holds a 32-sdp alert
 * icon followed by the caller's title content. An optional message block can follow below that
 * row, after a space6 gap.
 */
package com.melravel.app.ui.common.card.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp

@Composable
fun MsAlertCard(
    hasShadow: Boolean = false,
    titleContent: @Composable RowScope.() -> Unit,
    messageContent: (@Composable () -> Unit)? = null
) {
    // When hasShadow is true, the shadow uses a tint at 10% alpha; otherwise it is transparent, so
    // no shadow shows.
    TcCard(
        modifier = Modifier.fillMaxWidth(),
        shape = MsAppTheme.shapes.medium,
        shadowColor = if (hasShadow) MsAppTheme.colors.primitive.tradewind750.copy(alpha = 0.1f) else Color.Transparent,
        contentPadding = PaddingValues(MsAppTheme.spaces.space6),
        backgroundColor = MsAppTheme.colors.primitive.rose100,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TcIcon(
                modifier = Modifier.size(32.sdp),
                icon = MsIcons.Alert
            )
            // titleContent runs in RowScope, so it can use row-only modifiers such as weight, and
            // it sits to the right of the icon.
            titleContent()
        }
        // If messageContent is null, neither the spacer nor a message is emitted, so the card ends
        // at the title row.
        if (messageContent != null) {
            Spacer(Modifier.height(MsAppTheme.spaces.space6))
            messageContent()
        }
    }
}
