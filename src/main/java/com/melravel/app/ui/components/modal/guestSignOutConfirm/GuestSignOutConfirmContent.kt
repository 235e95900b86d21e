/*
 * Builds the body of a confirm modal shown when signing out, with close and logout buttons, an
 * alert card, an explanatory line of text and a link to the sign-up page. The composable holds no
 * state. It only lays out the content and passes each user action to GuestSignOutConfirmComponent
 * by method reference.
 */
package com.melravel.app.ui.components.modal.guestSignOutConfirm

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.card.base.MsAlertCard
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.web.MsUrls
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.component.modal.component.TcFlexibleConfirm
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 비회원 상태에서 로그아웃을 시도 했을 떄 UI
 */
@Composable
fun GuestSignOutConfirmContent(
    component: GuestSignOutConfirmComponent,
) {
    // The no button carries the "閉じる" (close) label and calls onNoClicked. The yes button carries
    // "ログアウト" (logout) and calls onYesClicked. Cancelling the modal goes to onCloseClicked, a
    // handler separate from the no button.
    TcFlexibleConfirm(
        config = TcModalUIConfig.Confirm("couponUseConfirm"),
        onNo = component::onNoClicked,
        onYes = component::onYesClicked,
        onCancel = component::onCloseClicked,
        noButtonLabel = "閉じる",
        yesButtonLabel = "ログアウト",
        isReversed = true
    ) {
        MsAlertCard(
            titleContent = ComposableSingletonsGuestSignOutConfirmContent.titleContent
        )

        // This uses the same space6 height as the spacer below the text, so the body text sits
        // evenly between the card and the link.
        Spacer(
            modifier = Modifier.height(MsAppTheme.spaces.space6)
        )
        // Sizes use ssp units, so the 21.ssp line height scales with the responsive layout
        // helpers.
        Text(
            text = "本登録をしていただくと、登録いただいたメールアドレスとパスワードで再度ログインいただけます",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray950,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 21.ssp
            )
        )

        Spacer(
            modifier = Modifier.height(MsAppTheme.spaces.space6)
        )

        // TcTextLink receives both the sign-up URL and the component's onLinkClicked handler.
        TcTextLink(
            textStyle = defaultTcTextStyle(
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                textAlign = TextAlign.Center,
                letterSpacing = 0.56.ssp,
                lineHeight = 14.ssp
            ),
            text = "本登録はこちら",
            link = MsUrls.Menu.SignUp.url,
            trailingIcon = MsIcons.Link.Red,
            iconSize = 16.sdp,
            textColor = MsAppTheme.colors.primitive.rose500,
            onClick = component::onLinkClicked,
            borderThickNess = 1.sdp
        )
    }
}
