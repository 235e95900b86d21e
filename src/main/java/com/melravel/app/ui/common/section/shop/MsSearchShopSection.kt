/*
 * Draws a themed card whose children stack in a fixed order: a header row, an optional subtitle, a
 * fixed gap, and then the caller's content. The header gives the title all spare width, so the
 * optional clear link stays at the row's right edge. The link's click handler is remembered per
 * onClear instance and ignores the String? the link passes in.
 */
package com.melravel.app.ui.common.section.shop

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.card.TcCard
import com.melravel.libs.ui.component.link.TcTextLink
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * 検索店舗の項目を囲むカード付きセクション。タイトルとサブタイトル、必要に応じて「クリア」リンクを表示する。
 */
@Composable
fun MsSearchShopSection(
    title: String,
    subTitle: String = "",
    hasClearButton: Boolean = false,
    onClear: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // Calling content() inside this lambda requires a ColumnScope receiver, so the card lays out
    // its children as a column.
    TcCard(
        shape = MsAppTheme.shapes.medium,
        contentPadding = PaddingValues(MsAppTheme.spaces.space6),
        contentAlignment = Alignment.Start,
    ) {

        // Because the title takes weight 1f, a long title wraps instead of pushing the clear link
        // out of the row.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // 좌측
            Text(
                modifier = Modifier
                    .weight(1f),
                text = title,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.large1,
                    fontWeight = FontWeight(600),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = 19.6.ssp,
                )
            )

            // 우측 - 초기화 버튼
            if (hasClearButton) {
                // The adapter lambda is rebuilt only when onClear changes, so recomposition with
                // the same callback reuses one handler object.
                TcTextLink(
                    "クリア",
                    null,
                    textColor = MsAppTheme.colors.primitive.textPrimary,
                    textStyle = defaultTcTextStyle(
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight(400),
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        lineHeight = 18.ssp,
                    ),
                    onClick = remember(onClear) { { _: String? -> onClear() } },
                )
            }
        }

        // The subtitle and the spacer above it appear together, so an empty subtitle leaves no
        // extra gap under the header.
        if (subTitle.isNotEmpty()) {
            Spacer(Modifier.height(MsAppTheme.spaces.space2))
            Text(
                text = subTitle,
                style = defaultTcTextStyle(
                    color = MsAppTheme.colors.primitive.textPrimary,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    lineHeight = 18.ssp,
                )
            )
        }

        // This gap is always added, with or without a subtitle.
        Spacer(Modifier.height(MsAppTheme.spaces.space6))
        // Runs in the card's ColumnScope, so callers can use column modifiers such as weight or
        // align.
        content()
    }
}
