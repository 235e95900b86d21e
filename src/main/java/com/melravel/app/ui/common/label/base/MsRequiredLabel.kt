/*
 * Draws a small label with white, centred text on an accentPink background using the xSmall shape,
 * with the text defaulting to "必須". Visibility is passed to TcLabel through isVisible rather than
 * by skipping the call, so with isRequired = false the Row is still composed and TcLabel decides
 * how the hidden label behaves.
 */
package com.melravel.app.ui.common.label.base

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.label.TcLabel
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 必須 or 任意ラベル用コンポーズ
 */
@Composable
fun MsRequiredLabel(
    modifier: Modifier = Modifier,
    isRequired: Boolean,
    text: String = "必須"
) {

    // The caller's modifier goes to the TcLabel, not to this Row, so any size or padding passed in
    // applies to the label itself. The Row only positions it, centred on both axes.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
    ) {
        // A fixed 18.sdp height is appended after the caller's modifier. Horizontal padding comes
        // from space2, and the text uses small5 with weight 600, 0.36.ssp letter spacing and a
        // 9.ssp line height.
        TcLabel(
            isVisible = isRequired,
            modifier = modifier.height(18.sdp),
            contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space2),
            shape = MsAppTheme.shapes.xSmall,
            backgroundColor = MsAppTheme.colors.primitive.accentPink,
            text = text,
            textStyle = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.white,
                fontSize = MsAppTheme.typography.fontSize.small5,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                letterSpacing = 0.36.ssp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight(600),
                lineHeight = 9.ssp
            )
        )
    }
}
