/*
 * Draws a round, clickable button for the stamp detail screen that shows an icon above a short
 * text label, both centered in a column on a charcoal circle. Taps go straight to the caller's
 * onClick; the button keeps no state of its own.
 */
package com.melravel.app.ui.components.screen.stampDetail.helper

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.icon.TcIcon
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

/**
 * 스탬프 상세 화면 > QR 스캔 하기 버튼
 */
@Composable
fun StampQrButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Modifier order matters here. Padding comes before size, so the padding lies outside the
    // 64-unit circle instead of shrinking it. Clip comes before the background and tcClickable, so
    // anything they draw is cut to the circle rather than to the square bounds.
    Column(
        modifier
            .padding(MsAppTheme.spaces.space6)
            .size(64.sdp)
            .clip(shape = CircleShape)
            .background(
                color = MsAppTheme.colors.primitive.charcoal800,
                shape = CircleShape,
            )
            .tcClickable(
                onClick = { onClick() }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ){
        // QR 아이콘
        TcIcon(
            modifier = Modifier.size(18.dp),
            icon = MsIcons.Code,
        )

        // This is a small gap between the icon and the label. Because of Arrangement.Center, the
        // icon, gap and text are centered as one block inside the circle.
        Spacer(
            modifier = Modifier.height(MsAppTheme.spaces.space1)
        )

        // QR 설명
        Text(
            text = "QR読取",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.white,
                fontSize = MsAppTheme.typography.fontSize.small5,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                fontWeight = FontWeight(600),
                lineHeight = 9.ssp,
                letterSpacing = 0.36.ssp,
            ),
        )
    }
}
