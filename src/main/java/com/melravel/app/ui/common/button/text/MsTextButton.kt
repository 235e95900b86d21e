/*
 * Builds the app's standard text button by fixing the padding, rectangular shape, label typography
 * and outlined gray theme of the shared TcButton. Callers can set only the label, click action,
 * modifier, icon size and the two icons. A preview composable draws one instance below a spacer so
 * the styling can be checked in the IDE.
 */
package com.melravel.app.ui.common.button.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.button.base.TcButton
import com.melravel.libs.ui.component.button.base.TcButtonTheme
import com.melravel.libs.ui.component.icon.TcIconSource
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp

/**
 * アイコン付きで使われるテキストボタンコンポーネント
 *
 * @param label 表示する文字
 * @param onClick クリック時に実行する関数
 * @param modifier 扱うモディファイア
 * @param iconSize アイコンのサイズ
 * @param leadingIcon 先頭アイコン
 * @param trailingIcon 末尾アイコン
 */
@Composable
fun MsTextButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.sdp,
    leadingIcon: TcIconSource = TcIconSource.Null,
    trailingIcon: TcIconSource = TcIconSource.Null
) {

    // All styling comes from this single call, and only the pass-through parameters change per
    // caller. textPadding adds 4.sdp on the label's end side only. lineHeight stays at 12.sp
    // whatever font size the theme supplies.
    TcButton(
        label = label,
        onClick = onClick,
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = 8.sdp,
            vertical = 8.sdp
        ),
        textPadding = PaddingValues(
            end = 4.sdp
        ),
        shape = RectangleShape,
        labelStyle = defaultTcTextStyle(
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.48.sp,
            textAlign = TextAlign.Center,
            lineHeight = 12.sp,
        ),
        iconSize = iconSize,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        theme = TcButtonTheme.Outlined(
            defaultColor = MsAppTheme.colors.primitive.gray800,
        )
    )
}

@Composable
@Preview
fun MsTextButtonPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The empty Box is space16 tall and sits above the button, so the button is not drawn
        // flush against the preview's top edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(MsAppTheme.spaces.space16)
        )

        // The sample sets only a trailing chevron and leaves leadingIcon at its default.
        // fillMaxWidth shows how the centered label behaves across the full width.
        MsTextButton(
            label = "もっと見る",
            onClick = {},
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            trailingIcon = MsIcons.Chevron.Down,
        )
    }
}
