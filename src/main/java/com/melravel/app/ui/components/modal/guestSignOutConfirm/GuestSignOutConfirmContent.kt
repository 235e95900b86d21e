package com.melravel.app.ui.components.modal.guestSignOutConfirm

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.card.base.MsAlertCard
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.component.modal.component.TcFlexibleConfirm
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.getSdp
import com.melravel.libs.ui.utils.layout.responsive.getSsp

/**
 * 비회원 상태에서 로그아웃을 시도 했을 떄 UI
 */
@Composable
fun GuestSignOutConfirmContent(
    component: GuestSignOutConfirmComponent,
) {
    // The yes button carries the log-out label, so onYesClicked is the confirming action. The no
    // and close buttons are separate routes into the component, and showNoButton keeps the no
    // button shown.
    TcFlexibleConfirm(
        config = TcModalUIConfig.Confirm("couponUseConfirm"),
        onNoClick = component::onNoClicked,
        onYesClick = component::onYesClicked,
        onCloseClick = component::onCloseClicked,
        closeButtonText = "閉じる",
        yesButtonText = "ログアウト",
        showNoButton = true
    ) {
        MsAlertCard(
            message = {

                AnnotatedString(
                    text = taste8Localization.ProfileUI.logout.subTitle
                )

            }
        )

        // This spacer uses the same space6 as the one below, keeping the gaps above and below the
        // explanation equal.
        Spacer(
            modifier = Modifier.height(MsAppTheme.spaces.space6)
        )
        // Line height is scaled with getSsp, like the font size, so the spacing between lines
        // grows with the text.
        Text(
            text = "本登録をしていただくと、登録いただいたメールアドレスとパスワードで再度ログインいただけます",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray950,
                sizeSp = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeightSp = getSsp(21)
            )
        )

        Spacer(
            modifier = Modifier.height(MsAppTheme.spaces.space6)
        )

        // The tap is both given the sign-up URL and forwarded to onLinkClicked. Icon size and
        // underline thickness go through getSdp so they scale with the layout.
        TcTextLink(
            textStyle = defaultTcTextStyle(
                sizeSp = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                textAlign = TextAlign.Center,
                letterSp = getSsp(0.56),
                lineHeightSp = getSsp(14)
            ),
            text = "本登録はこちら",
            url = MsUrls.Menu.SignUp.url,
            iconSource = MsIcons.Link.Red,
            iconSize = getSdp(16),
            iconTextColor = MsAppTheme.colors.primitive.rose500,
            onClick = component::onLinkClicked,
            lineThickness = getSdp(1)
        )
    }
}
