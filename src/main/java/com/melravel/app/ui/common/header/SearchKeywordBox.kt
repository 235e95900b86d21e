/*
 * Lays out a rounded, shadowed search bar: a gray search icon on the left, caller-supplied content
 * filling the middle, and an optional clear button on the right. The caller owns the text and the
 * clear state, so this composable only arranges the slots and forwards clear taps through
 * onClearClicked.
 */
package com.melravel.app.ui.common.header

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.common.section.home.msShadow
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

@Composable
fun SearchKeywordBox(
    isShowClear: Boolean,
    onClearClicked: () -> Unit,
    content: @Composable () -> Unit
) {
    // The 25.sdp corner radius is half of the 50.sdp height, so both ends of the bar are fully
    // round.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.sdp)
            .msShadow(
                shape = RoundedCornerShape(25.sdp),
                backgroundColor = MsAppTheme.colors.primitive.white
            )
            .padding(horizontal = 16.sdp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        TcIcon(
            modifier = Modifier.size(20.sdp),
            icon = MsIcons.Search.Default,
            tint = MsAppTheme.colors.primitive.gray400
        )

        Spacer(Modifier.width(MsAppTheme.spaces.space3))

        // weight(1f) gives the content all width left after the icons and spacers, so long content
        // cannot push the clear button out of the row.
        Box(modifier = Modifier.weight(1f)) { content() }

        // When false, the 8.sdp spacer is dropped too, so the content reaches the right padding.
        if (isShowClear) {
            Spacer(Modifier.width(8.sdp))

            // The circle clip comes before tcClickable, so anything that modifier draws stays
            // inside the 16.sdp circle.
            TcIcon(
                modifier = Modifier
                    .size(16.sdp)
                    .clip(CircleShape)
                    .tcClickable { onClearClicked() },
                icon = MsIcons.Cross.White
            )
        }
    }
}
