/*
 * Shows the coupon-use confirmation modal: a member-number heading, a barcode built from the
 * component's userCode, and explanatory text. Yes, no and cancel actions are forwarded straight to
 * CouponUseConfirmComponent, so this file holds no state of its own. BarcodeSection asks
 * rememberBarcodePainterOrNull for an EAN-13 painter and drops the image when encoding fails. The
 * digits are always printed, so the code stays readable even without a barcode.
 */
package com.melravel.app.ui.components.modal.couponUseConfirm

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.modal.component.TcFlexibleConfirm
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import io.github.alexzhirkevich.qrose.oned.BarcodeType
import io.github.alexzhirkevich.qrose.oned.rememberBarcodePainter

@Composable
fun CouponUseConfirmContent(
    component: CouponUseConfirmComponent,
) {
    // The modal's key, button labels and three callbacks are the only link to the component.
    // onCancel is a separate path from onNo, so a dismissal without pressing a button still
    // reaches onCloseClicked.
    TcFlexibleConfirm(
        config = TcModalUIConfig.Confirm(key = "couponUseConfirm"),
        noButtonLabel = "キャンセル",
        yesButtonLabel = "使用する",
        onYes = component::onYesClicked,
        onNo = component::onNoClicked,
        onCancel = component::onCloseClicked,
    ) {
        Spacer(Modifier.height(MsAppTheme.spaces.space4))
        Text(
            text = "会員番号",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontWeight = FontWeight.W600,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 19.6.ssp
            )
        )
        Spacer(Modifier.height(MsAppTheme.spaces.space3))

        // The raw userCode string is passed through unchanged. Any validation happens inside the
        // barcode encoder, not here.
        BarcodeSection(component.userCode)

        // Placed after the barcode, so the warning and the question appear below the code the
        // staff member scans.
        BodySection()
    }
}

@Composable
private fun BodySection() {
    // Only the top padding is set. Bottom spacing is left to whatever TcFlexibleConfirm places
    // beneath its content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = MsAppTheme.spaces.space8,
                bottom = 0.dp,
            ),
        verticalArrangement = Arrangement.spacedBy(
            space = MsAppTheme.spaces.space3,
            alignment = Alignment.Top,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "必ず店舗スタッフに操作してもらってください",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.accentRed,
                fontSize = MsAppTheme.typography.fontSize.medium,
                fontWeight = FontWeight.W600,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight = 19.6.ssp
            )
        )
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = "【使用する】を押すと利用した回数としてカウントされます。",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight.W400,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight =  18.ssp
            )
        )
        Text(
            text = "このクーポンを使用しますか？",
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight.W400,
                fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                textAlign = TextAlign.Center,
                lineHeight =  18.ssp
            )
        )
    }
}

@Composable
private fun BarcodeSection(barcode: String) {
    // Vertical padding on both sides separates the barcode block from the heading above and the
    // body text below.
    Column(
        modifier = Modifier
            .padding(
                start = 0.dp,
                top = MsAppTheme.spaces.space5,
                end = 0.dp,
                bottom = MsAppTheme.spaces.space5,
            ),
        verticalArrangement = Arrangement.spacedBy(
            space = MsAppTheme.spaces.space3,
            alignment = Alignment.Top,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The call can return null, so a userCode that is not valid EAN-13 data yields no painter
        // instead of a broken drawing.
        val superRetinaSdBarcodePainter =
            rememberBarcodePainterOrNull(
                data = barcode,
                type = BarcodeType.EAN13,
            )
        // If this branch is skipped, the column holds only the text, and the spacedBy gap adds
        // nothing extra.
        if (superRetinaSdBarcodePainter != null) {
            // The fixed 262×39 dp box with Crop keeps the image at one size whatever the painter's
            // intrinsic size. Crop may trim edges if the aspect ratios differ.
            Image(
                painter = superRetinaSdBarcodePainter,
                modifier = Modifier
                    .width(262.dp)
                    .height(39.dp),
                contentDescription = "barcode",
                contentScale = ContentScale.Crop
            )
        }
        // Groups the code in fours for reading. For example, "1234567890123" becomes "1234 5678
        // 9012 3"; the last group is shorter when the length is not a multiple of four.
        Text(
            text = barcode.chunked(4).joinToString(" "),
            style = defaultTcTextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = MsAppTheme.typography.fontSize.small2,
                fontWeight = FontWeight.W400,
                fontFamily = MsAppTheme.typography.customFont.interRegular,
                letterSpacing = 2.4.ssp,
                lineHeight = 12.ssp
            )
        )
    }
}

/**
 * rememberBarcodePainter 는 Painter? 를 반환하지 않기 때문에 에러가 나더라도 null 이 아니라 그대로 그려버린다.
 * 이 함수는 바코드 생성에 실패했을 때 null 을 반환하도록 예외 처리를 해주기 위해 만든 함수이다.
 */
@Composable
fun rememberBarcodePainterOrNull(
    data: String,
    type: BarcodeType
): Painter? {
    // Keyed on data, so a new barcode value starts with a fresh false flag instead of inheriting
    // an earlier failure.
    val hasError = remember(data) { mutableStateOf(false) }

    // onError must return a Painter, so it supplies a transparent one while flagging the failure.
    // That transparent painter is never handed to callers once the flag is set.
    val fallbackPainter = rememberBarcodePainter(
        data = data,
        type = type,
        onError = {
            hasError.value = true
            ColorPainter(Color.Transparent)
        }
    )
    // hasError is Compose state, so once onError sets it, the next composition reads true and
    // returns null.
    return if (hasError.value) {
        null
    } else {
        fallbackPainter
    }
}
