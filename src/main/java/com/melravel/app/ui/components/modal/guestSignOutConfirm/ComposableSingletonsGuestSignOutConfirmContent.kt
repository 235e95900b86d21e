/*
 * Supplies one reusable Row body for the guest sign-out alert: a gap of the theme's space3 width,
 * then centered rose500 text in Noto Sans JP SemiBold with a 22.4 ssp line height.
 */
package com.melravel.app.ui.components.modal.guestSignOutConfirm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * Keeping the lambda in an object field gives every caller the same instance. Its RowScope
 * receiver means it can only run inside a Row, where the Spacer becomes a leading horizontal gap.
 */
object ComposableSingletonsGuestSignOutConfirmContent {
    // Body of the alert card: notice that guest account data is lost on sign-out
    @JvmField
    val titleContent: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))

        Text(
            text = "ログアウトをするとポイントなどのアカウント情報が引き継げません",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.rose500,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                lineHeight = 22.4.ssp,
                textAlign = TextAlign.Center,
            ),
        )
    }
}
