/*
 * Builds the content of a push-notification guide section as two stored composable lambdas that a
 * caller places into its own Row and Column slots. The title lambda draws one escaped title string
 * in the guide title style. The column lambda stacks, top to bottom, a body paragraph, a centered
 * fixed-height image, a second paragraph and a full-width button that opens the system
 * notification settings. Neither lambda holds or shares state. Keeping them as object-level vals
 * means each recomposition reuses the same lambda instances.
 */
package com.melravel.app.ui.components.screen.guide.parts

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.guide.MsGuideStyle
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.app.util.openSettings.SettingType
import com.melravel.app.util.openSettings.openSettings
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp

import org.jetbrains.compose.resources.painterResource

import resources.Res
import resources.img_about_5

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsPushNotificationUsageGuideKt {
    /**
     * The RowScope receiver means this must be invoked where a RowScope is provided, such as a
     * Row-based title slot. It emits only a single Text, so the caller's row arrangement decides
     * where the title sits.
     */
    internal val pushNotificationTitleLambda: @Composable RowScope.() -> Unit = @Composable {
        Text(
            text = "\u30D7\u30C3\u30B7\u30E5\u901A\u77E5\u306B\u3064\u3044\u3066",
            style = MsGuideStyle.titleStyle,
        )
    }

    /**
     * The ColumnScope receiver is not used by the body, which opens its own Column. Chained
     * padding modifiers add together rather than replace one another, so the content gets space6
     * on both sides and space12 below.
     */
    internal val pushNotificationColumnLambda: @Composable ColumnScope.() -> Unit = @Composable {
        Column(
            modifier = Modifier
                .padding(horizontal = MsAppTheme.spaces.space6)
                .padding(bottom = MsAppTheme.spaces.space12),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The top padding of space6 separates this first paragraph from whatever the caller
            // draws above the column.
            Text(
                text = "\u914D\u4FE1\u6E08\u307F\u306E\u30D7\u30C3\u30B7\u30E5\u901A\u77E5\u306F\u53F3\u4E0A\u306E\u30D9\u30EB\u30DE\u30FC\u30AF\u304B\u3089\u3054\u78BA\u8A8D\u3044\u305F\u3060\u3051\u307E\u3059\u3002",
                modifier = Modifier.padding(top = MsAppTheme.spaces.space6),
                textAlign = TextAlign.Start,
                style = MsGuideStyle.bodyStyle,
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MsAppTheme.spaces.space8, bottom = MsAppTheme.spaces.space10),
                contentAlignment = Alignment.Center,
            ) {
                // FillHeight scales the image, keeping its aspect ratio, until it is exactly
                // 312.sdp tall, so its width follows from the source image. The enclosing Box
                // fills the width and centers it horizontally.
                Image(
                    painter = painterResource(Res.drawable.img_about_5),
                    contentDescription = "phone image",
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier.height(312.sdp),
                )
            }
            // The embedded \n forces a line break between the two sentences no matter how the text
            // wraps.
            Text(
                text = "プッシュ通知をオンにしていただくと、ブランドのお得なお知らせやイベント情報などをいち早く受け取ることができます。\nプッシュ通知でしかお知らせしていない限定キャンペーンもあるかも!?",
                modifier = Modifier.padding(bottom = MsAppTheme.spaces.space8),
                textAlign = TextAlign.Start,
                style = MsGuideStyle.bodyStyle,
            )

            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                // The click only calls openSettings with NOTIFICATION and reads nothing back, so
                // this screen does not show whether notifications were enabled. The label's line
                // height equals its font size, and contentPadding sets only a 2.sdp bottom inset.
                MsFilledButton(
                    onClick = { openSettings(SettingType.NOTIFICATION) },
                    modifier = Modifier.fillMaxWidth(),
                    trailingIcon = MsIcons.Link.White,
                    iconSize = 20.dp,
                    label = "プッシュ通知設定はこちら",
                    labelStyle = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        letterSpacing = 0.56.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = MsAppTheme.typography.fontSize.medium
                    ),
                    contentPadding = PaddingValues(
                        bottom = 2.sdp
                    )
                )
            }
        }
    }
}
