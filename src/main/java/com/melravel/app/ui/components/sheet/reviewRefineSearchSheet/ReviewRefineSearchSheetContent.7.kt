package com.melravel.app.ui.components.sheet.reviewRefineSearchSheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.platform.OS
import com.melravel.app.util.platform.Platform
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

// A full-width clickable row with a title and a chevron, followed by a divider.
@Composable
private fun DropDownSection(
    title: String,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Click handling comes before the padding, so the 16.sdp vertical padding is inside the
        // touch target and the whole padded row responds to taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .tcClickable(onClick = onClick)
                .padding(vertical = 16.sdp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the title take all the width the icon leaves, so a long title wraps
            // instead of pushing the chevron out of the row.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = MsAppTheme.colors.primitive.primary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.jp,
                lineHeight = 18.ssp,
            )

            // The chevron keeps a fixed 16.sdp size at the row's end and is vertically centred
            // against the title, however many lines it wraps to.
            TcIcon(
                Modifier.size(16.sdp),
                MsIcons.Arrow.Next.Black,
            )
        }

        // The divider gets a small vertical padding on Android only
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = (if (Platform.os == OS.ANDROID) 1 else 0).sdp),
            thickness = 1.dp,
            color = MsAppTheme.colors.primitive.gray035
        )
    }
}
