/*
 * Draws a modal telling a guest user that points need full registration, built from a
 * TcFlexibleConfirm frame holding an alert card and a note beneath it. The frame's three callbacks
 * go straight to the component: onYes to onYesClicked, onNo to onNoClicked and onCancel to
 * onCloseClicked. With DefaultGuestWarningConfirmComponent, both the no and cancel paths emit
 * System.Close, so the parent sees only two outcomes, Yes or Close.
 */
package com.melravel.app.ui.components.modal.guestWarningConfirm

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.common.card.base.MsAlertCard
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.modal.component.TcFlexibleConfirm
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * guestWarningConfirm Dialog Main Root Component
 */
@Composable
fun GuestWarningConfirmContent(component: GuestWarningConfirmComponent) {
    // Method references connect each button directly to the component, so the "戻る" label is tied
    // to onYes and therefore to the Yes event, while the guest-use label sits on onNo.
    TcFlexibleConfirm(
        // Modal 정보 데이터
        config = TcModalUIConfig.Confirm("couponUseConfirm"),

        // 확인 버튼 텍스트
        yesButtonLabel = "戻る",

        // 취소 버튼 텍스트
        noButtonLabel = "ゲストで利用",

        onYes = component::onYesClicked,
        onNo = component::onNoClicked,
        onCancel = component::onCloseClicked,
    ) {
        // Title and message share rose500 colour, medium size and centred alignment, and differ
        // only in font weight and line height (22.4 versus 21 ssp).
        MsAlertCard(
            titleContent = {
                Spacer(modifier = Modifier.width(MsAppTheme.spaces.space3))
                Text(
                    text = "ポイントのご利用には本登録が必要です",
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.rose500,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.4.ssp
                    )
                )
            },

            messageContent = {
                Text(
                    text = "本登録がお済みでない状態でアンインストールやログアウト、機種変更をするとポイントを引継ぐことができません",
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.rose500,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        textAlign = TextAlign.Center,
                        lineHeight = 21.ssp
                    ),
                )
            }
        )

        // Puts the theme's space6 gap between the alert card and the note below it.
        Spacer(modifier = Modifier.height(MsAppTheme.spaces.space6))

        // The note keeps the card message's style except for its colour, gray950 instead of
        // rose500.
        Text(
            text = "すでにアカウントを作成済みの場合はポイントを合算することはできません",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.gray950,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 21.ssp
            )
        )
    }
}
