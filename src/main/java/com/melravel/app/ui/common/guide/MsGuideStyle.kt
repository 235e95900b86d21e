/*
 * Groups the text styles shared by guide screens. Each one is a Composable getter that builds a
 * new TextStyle from the current theme every time it is read, so it can only be read during
 * composition. All three use the medium font size and differ in color, font family, weight,
 * alignment and line height.
 */
package com.melravel.app.ui.common.guide

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp

object MsGuideStyle {


    /** 가이드 메인 텍스트 스타일 */
    val titleStyle: TextStyle
        /**
         * Keeps the default alignment, unlike the two body styles, and its 14 ssp line height is
         * tighter than their 21 ssp.
         */
        @Composable get() = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = 0.56.ssp,
            lineHeight = 14.ssp,
        )

    /** 가이드 서브 텍스트 스타일 */
    val boldBodyStyle: TextStyle
        /**
         * No fontWeight is passed, so the heavier look comes only from the SemiBold font family.
         */
        @Composable get() = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.gray950,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontFamily = MsAppTheme.typography.customFont.notoSansJPSemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 21.ssp,
        )

    /**
     * Shares size, centred alignment and line height with boldBodyStyle. It differs only in the
     * primary color, the Regular family and an explicit 400 weight.
     */
    val bodyStyle: TextStyle
        @Composable get() = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.primary,
            fontSize = MsAppTheme.typography.fontSize.medium,
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            textAlign = TextAlign.Center,
            lineHeight = 21.ssp,
        )
}
