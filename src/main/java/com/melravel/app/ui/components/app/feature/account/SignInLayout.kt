/*
 * Shows a centered sign-in prompt: a bold Japanese headline inviting login, a smaller note that
 * points saved in the app carry over after login, and a fixed-width button to log in or register,
 * stacked from the top with theme spacing. It holds no state; a button press is only passed on to
 * the caller's onClick, so the caller decides what signing in does.
 */
package com.melravel.app.ui.components.app.feature.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * The caller's modifier is applied to the Column before fillMaxWidth, and the inner elements start
 * from fresh Modifiers, so modifiers passed in affect only the outer container.
 */
@Composable
fun SignInLayout(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The headline uses primary text color at weight 600, and its line height is set with the
        // ssp extension.
        Text(
            text = "ログインすると便利な機能をお楽しみいただけます",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 18.ssp
            )
        )

        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space2))

        Text(
            text = "アプリで貯めたポイントはログイン後も引き継がれます。",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textSecondary,
                fontSize = MsAppTheme.typography.fontSize.small4,
                fontWeight = FontWeight(400),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                lineHeight = 14.ssp
            )
        )

        // This gap comes from the theme's space5 token and sets the button apart from the two
        // texts above it.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space5))

        // The button is fixed at 320.sdp instead of filling the Column, and the Column's
        // CenterHorizontally alignment centers it. Unlike StampMenuButton, no theme argument is
        // passed.
        MsFilledButton(
            modifier = Modifier.width(320.sdp),
            label = "ログインまたは会員登録",
            labelStyle = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small1,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                letterSpacing = 0.56.ssp,
                textAlign = TextAlign.Center,
                lineHeight = 14.ssp
            ),
            onClick = onClick
        )
    }
}
