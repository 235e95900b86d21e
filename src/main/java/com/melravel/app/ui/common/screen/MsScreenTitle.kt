/*
 * Renders a screen heading as a full-width column with a large dark title, optionally followed by
 * a smaller accent-colored subtitle. Both texts are styled through defaultTcTextStyle using
 * MsAppTheme color, font-size and font tokens, with letter spacing and line height in ssp units.
 */
package com.melravel.app.ui.common.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import androidx.compose.material3.Text

/**
 * 사용법
 *
 * MsScreenTitle(
 *      title = "Login",
 *      subTitle = "부제목"
 * )
 */
@Composable
fun MsScreenTitle(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String? = null
) {
    // fillMaxWidth is appended to the caller's modifier, so CenterHorizontally centers both texts
    // within the full available width.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray950,
                fontSize = MsAppTheme.typography.fontSize.large2,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                letterSpacing = 0.72.ssp,
                lineHeight = 25.2.ssp
            )

        )

        // A null subTitle omits both the spacer and the subtitle, leaving no trailing gap under
        // the title. An empty string still renders the spacer and an empty Text.
        if (subTitle != null) {
            Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))
            Text(
                text = subTitle,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.tradewind600,
                    fontSize = MsAppTheme.typography.fontSize.medium,
                    fontFamily = MsAppTheme.typography.customFont.soraRegular,
                    letterSpacing = 0.56.ssp,
                    lineHeight = 21.ssp
                )
            )
        }
    }
}
