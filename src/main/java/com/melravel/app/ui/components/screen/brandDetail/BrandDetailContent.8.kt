package com.melravel.app.ui.components.screen.brandDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.image.MsImage
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

@Composable
private fun CategoryFilterAllItem(
    name: String,
    imageUrl: String,
) {
    // The column is as wide as the circle, so a long name wraps under it instead of widening the
    // item.
    Column(
        modifier = Modifier.width(64.sdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clip comes before the background so the white fill is cut to the circle. The border
        // takes the same CircleShape so its ring follows that edge.
        Box(
            modifier = Modifier
                .size(64.sdp)
                .clip(CircleShape)
                .background(Color.White)
                .border(
                    width = 1.dp,
                    color = MsAppTheme.colors.primitive.horizontalDivider,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            // The transparent background lets the white circle show around the icon. A 34.sdp
            // image centred in the 64.sdp circle leaves 15.sdp on each side.
            MsImage(
                imageUrl = imageUrl,
                modifier = Modifier.size(34.sdp),
                backgroundColor = Color.Transparent
            )
        }
        Text(
            name,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
                lineHeight = 12.ssp,
            )
        )
    }
}
