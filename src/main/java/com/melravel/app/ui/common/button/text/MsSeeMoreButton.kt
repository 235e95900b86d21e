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
import com.melravel.libs.ui.utils.layout.responsive.getSdp
import com.melravel.libs.ui.utils.layout.responsive.getSsp

/**
 * もっと見るボタン
 */
@Composable
fun MsSeeMoreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {

    val fontSize = MsAppTheme.typography.fontSize.medium
    // The size is appended after the caller's modifier, so a width or height the caller already
    // set comes first and takes precedence over 200 by 56.
    SeeMoreButtonBase(
        modifier = modifier.width(getSdp(200)).height(getSdp(56)),
        enabled = enabled,
        onClick = onClick,
        fontSize = fontSize,
        letterSpacing = getSsp(0.56)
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
    // Only the height is fixed here, so the width follows the content unless the caller's modifier
    // sets one.
    SeeMoreButtonBase(
        modifier = modifier.height(getSdp(40)),
        enabled = enabled,
        onClick = onClick,
        fontSize = fontSize,
        letterSpacing = getSsp(0.48)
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
    // Both variants share this text, colour, weight, icon and horizontal padding. Only the size,
    // font size and letter spacing differ between them.
    MsElevatedButton(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = MsAppTheme.spaces.space5),
        text = "もっと見る",
        style = defaultTcTextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = fontSize,
            fontWeight = FontWeight(600),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = letterSpacing,
            align = TextAlign.Center,
            // 行の高さは文字サイズと同じ
            lineHeight = fontSize
        ),
        enabled = enabled,
        rippleBoundedSize = getSdp(24),
        vectorIcon = MsIcons.Arrow.Next.RegularBlack,
        onClick = onClick
    )
}
