/*
 * Provides two "see more" buttons that differ only in size, font size and letter spacing, and both
 * hand off to a private base that builds one elevated button. Each public function picks a theme
 * font size and a letter spacing, adds its height, and passes the click handler and enabled flag
 * through unchanged. The base fixes the label, text style, horizontal padding and trailing arrow
 * icon.
 */
package com.melravel.app.ui.common.button.text

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

import com.melravel.app.ui.common.button.base.MsElevatedButton
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp

/**
 * もっと見るボタン
 */
@Composable
fun MsSeeMoreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    useSizeOption: Boolean = true,
) {

    // The medium theme size read here is reused by the base as both font size and line height, so
    // changing it moves both.
    val fontSize = MsAppTheme.typography.fontSize.medium
    // The size is appended after the caller's modifier, so a width or height the caller already
    // set comes first and takes precedence over 200 by 56. Without useSizeOption the button keeps
    // the size of its content.
    SeeMoreButtonBase(
        modifier = if (useSizeOption) modifier.width(200.sdp).height(56.sdp) else modifier,
        enabled = enabled,
        onClick = onClick,
        fontSize = fontSize,
        letterSpacing = 0.56.ssp
        )
}

/**
 * mini もっと見るボタン
 */
@Composable
fun MsMiniSeeMoreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
){
    val fontSize = MsAppTheme.typography.fontSize.small2
    // Only a height of 40 is appended, so the width comes from the label, padding and icon unless
    // the caller's modifier sets one, and a height the caller set earlier wins.
    SeeMoreButtonBase(
        modifier = modifier.height(40.sdp),
        enabled = enabled,
        onClick = onClick,
        fontSize = fontSize,
        letterSpacing = 0.48.ssp
    )
}

/**
 * もっと見るボタンの共通コンポーネント
 */
@Composable
private fun SeeMoreButtonBase(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    fontSize: TextUnit,
    letterSpacing: TextUnit
) {
    // Padding is set only horizontally, so the vertical size comes from the height each public
    // variant appends.
    MsElevatedButton(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space5),
        label = "もっと見る",
        labelStyle = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = fontSize,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = letterSpacing,
            textAlign = TextAlign.Center,
            // 行の高さは文字サイズと同じ
            lineHeight = fontSize
        ),
        enabled = enabled,
        iconSize = 24.sdp,
        trailingIcon = MsIcons.Arrow.Next.RegularBlack,
        onClick = onClick
    )
}
