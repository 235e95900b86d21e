/*
 * Shows a login-bonus card pinned to the bottom of the screen that tracks progress toward three
 * consecutive login days. The public composable places and pads the card, and the private content
 * composable picks the card height from dayCount. The content stacks a background image, a column
 * of title, subtitle, progress image and counter, and at most one action button. The same dayCount
 * drives each piece: it picks the height, the progress image, the counter number, and whether the
 * close button (under 3) or the result button (exactly 3) is shown.
 */
package com.melravel.app.ui.components.modal.gacha

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex
import com.melravel.app.ui.common.button.base.MsGachaResultButton
import com.melravel.app.ui.common.button.close.MsCloseButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.insets.LocalTcInsets
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.img_background_modal
import resources.img_login_bonus_01
import resources.img_login_bonus_02
import resources.img_login_bonus_03

/**
 * 連続ログインモーダル
 * @param dayCount 連続ログイン日数
 */
@Composable
fun MsGachaConsecutiveLaunchModal(
    dayCount: Int,
    additionalPadding: Dp,
    onCloseClicked: () -> Unit,
    onResultClicked: () -> Unit
) {
    // The bottom safe-area inset read here is added to additionalPadding so the card sits above
    // system bars plus any extra gap the caller asks for.
    val tcInsets = LocalTcInsets.current

    // A full-size layer with a high zIndex, so the card draws above siblings that have a lower
    // zIndex in the same parent; this layer has no click handler of its own.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .zIndex(999F)
    ) {
        // The card area gets a click handler whose body is empty, so taps on the card run no
        // action of their own; the bottom padding lifts it, for example a 24dp inset plus 16dp
        // additionalPadding gives 40dp.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = tcInsets.safeArea.calculateBottomPadding() + additionalPadding)
                .tcClickable(
                    onClick = { /* 何もしない */ }
                )
        ) {
            // Callbacks are passed through unchanged; this composable adds no logic to them.
            MsGachaConsecutiveLaunchModalContent(
                dayCount = dayCount,
                onCloseClicked = onCloseClicked,
                onResultClicked = onResultClicked
            )
        }
    }
}

/**
 * Composes the four layers in order, so later children draw over earlier ones: the background sits
 * at the bottom and the buttons sit on top.
 */
@Composable
private fun MsGachaConsecutiveLaunchModalContent(
    dayCount: Int,
    onCloseClicked: () -> Unit,
    onResultClicked: () -> Unit
) {
    // 3일 미만일 때
    val modalHeight = if (dayCount < 3) {
        // Days 0 to 2 use the shorter 190sdp card with the close button; 3 or more use 220sdp,
        // leaving room for the result button that overlaps the bottom edge.
        190.sdp // モーダル高さ
    } else {
        // Any dayCount of 3 or above lands here, but only exactly 3 shows the result button; for
        // example, 4 gives a 220sdp card with neither button.
        220.sdp
    }

    // Width is fixed at 358sdp; MainContent's 16sdp side padding leaves 326sdp, the same width the
    // title and subtitle use.
    Box(
        modifier = Modifier
            .width(358.sdp)
            .height(modalHeight), // Column 높이와 맞춤
        contentAlignment = Alignment.TopStart
    ) {
        // 1. 背景画像
        BackgroundImage()

        // 2. Main Content (Column)
        MainContent(
            dayCount = dayCount,
            modalHeight = modalHeight
        )

        // 3. Close Button (3日未満の場合のみ)
        CloseButton(
            dayCount = dayCount,
            onCloseClicked = onCloseClicked
        )

        // 4. Result Button (3日の場合のみ)
        ResultButton(
            dayCount = dayCount,
            onResultClicked = onResultClicked
        )
    }
}

/**
 * 背景画像
 */
@Composable
private fun BoxScope.BackgroundImage() {
    // The background fills the card without taking part in its measurement, so modalHeight alone
    // sets the card height.
    val bgImage = painterResource(Res.drawable.img_background_modal)
    // Crop scales the image to cover the whole card and trims the overflow; clipping then rounds
    // the corners to 16sdp.
    Image(
        painter = bgImage,
        contentDescription = "Background Image",
        modifier = Modifier
            .matchParentSize() // 親Boxのサイズに合わせる
            .clip(RoundedCornerShape(16.sdp)),
        contentScale = ContentScale.Crop
    )
}

/**
 * Main Content (Column)
 */
@Composable
private fun MainContent(
    dayCount: Int,
    modalHeight: Dp
) {
    // The height is repeated here so the column fills the card exactly; the transparent background
    // with a rounded shape paints nothing visible.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(modalHeight) // 고정 높이
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(16.sdp)
            )
            .padding(
                top = 16.sdp,
                bottom = 12.sdp,
                start = 16.sdp,
                end = 16.sdp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 1. Title ("LOGIN BONUS")
        TitleText()

        // 2. Subtitle
        SubtitleText()

        // Fixed gaps here and below are part of what must fit in 190sdp minus 28sdp of vertical
        // padding.
        Spacer(modifier = Modifier.height(12.sdp))

        // 3. Progress Image (동적으로 교체)
        ProgressImage(dayCount = dayCount)

        // Keeps the counter close under the progress image.
        Spacer(modifier = Modifier.height(2.sdp))

        // 4. Progress Counter (숫자 + "/3")
        ProgressCounter(dayCount = dayCount)
    }
}

/**
 * Title: "LOGIN BONUS"
 * - Poppins_500, 36sp, Center
 */
@Composable
private fun TitleText() {
    // Fixed to the 326sdp inner width so centered text lines up with the card's center.
    Text(
        text = "LOGIN BONUS",
        modifier = Modifier
            .width(326.sdp),
        style = TextStyle(
            color = MsAppTheme.colors.primitive.gachaModalTitle,
            fontSize = 36.ssp,
            fontWeight = FontWeight(500),
            fontFamily = MsAppTheme.typography.customFont.poppinsMedium,
            letterSpacing = 2.16.ssp,
            textAlign = TextAlign.Center,
        )
    )
}

/**
 * Subtitle: '3日間連続ログインでガチャにチャレンジ！'
 * - NotoSansJP_400, 12sp, lineHeight 1.4
 * - width 326sdp, height 17sdp
 */
@Composable
private fun SubtitleText() {
    // The fixed 17sdp height matches the 16.8 line height for a single line; longer text or larger
    // font scales would need more room.
    Text(
        text = "3日間連続ログインでガチャにチャレンジ！",
        modifier = Modifier
            .width(326.sdp)
            .height(17.sdp),
        style = TextStyle(
            color = MsAppTheme.colors.primitive.textPrimary,
            fontSize = 12.ssp,
            lineHeight = 16.8.ssp,
            // fontSize * 1.4
            fontWeight = FontWeight(400),
            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
            letterSpacing = 0.48.ssp,
            textAlign = TextAlign.Center,
        )
    )
}

/**
 * Progress Image
 * - 1日: img_login_bonus_01
 * - 2日: img_login_bonus_02
 * - それ以外: img_login_bonus_03
 * - width 274sdp, height 48sdp
 */
@Composable
private fun ProgressImage(dayCount: Int) {
    // Any value other than 1 or 2, including 0, negatives and numbers above 3, falls back to the
    // third image.
    val progressImage = painterResource(
        when (dayCount) {
            // Day 1 maps to the first progress image.
            1 -> Res.drawable.img_login_bonus_01
            // Day 2 maps to the second progress image.
            2 -> Res.drawable.img_login_bonus_02
            else -> Res.drawable.img_login_bonus_03
        }
    )

    // FillBounds stretches the image to exactly 274 by 48sdp, ignoring its aspect ratio.
    Image(
        painter = progressImage,
        contentDescription = "Progress $dayCount/3",
        modifier = Modifier
            .width(274.sdp)
            .height(48.sdp),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * Progress Counter (숫자 + "/3")
 * - 숫자: Jost_600, 24sp
 * - /3: Jost_600, 12sp, offset y: -2sdp
 */
@Composable
private fun ProgressCounter(dayCount: Int) {
    // Bottom alignment puts the bottoms of the large number and the small "/3" on the same line;
    // the raw dayCount is printed, so 5 shows as 5/3.
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // 숫자
        Text(
            text = "$dayCount",
            style = TextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = 24.ssp,
                lineHeight = 24.ssp,
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                letterSpacing = 0.96.ssp,
                textAlign = TextAlign.Center,
            )
        )

        // "/3"
        // y軸に-2sdpオフセット
        Text(
            text = "/3",
            modifier = Modifier
                .offset(y = (-2).sdp),
            style = TextStyle(
                color = MsAppTheme.colors.primitive.textPrimary,
                fontSize = 12.ssp,
                lineHeight = 16.8.ssp,
                // fontSize * 1.4
                fontWeight = FontWeight(600),
                fontFamily = MsAppTheme.typography.customFont.jostRegular,
                letterSpacing = 0.48.ssp,
                textAlign = TextAlign.Center,
            )
        )
    }
}

/**
 * Close Button
 * - 3日未満の場合のみ表示
 * - 右上に配置 (y: -40sdp)
 */
@Composable
private fun BoxScope.CloseButton(dayCount: Int, onCloseClicked: () -> Unit) {
    // Shown for dayCount below 3, including 0 and negative values.
    if (dayCount < 3) {
        // The -40sdp offset moves the button above the card's top edge after layout, so it does
        // not push other content; Box does not clip its children, so it is still drawn.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset((0).sdp, (-40).sdp)
        ) {
            // Tapping calls onCloseClicked directly; this file adds no other close logic.
            MsCloseButton(
                onClick = onCloseClicked
            )
        }
    }
}

/**
 * Result Button
 * - 3日の場合のみ表示
 * - 下中央に配置 (y: 20sdp)
 */
@Composable
private fun BoxScope.ResultButton(dayCount: Int, onResultClicked: () -> Unit) {
    // Only an exact count of 3 shows this button, so the result action appears only on the third
    // day.
    if (dayCount == 3) {
        // Pushed 20sdp below the bottom edge so the button straddles the card border; the offset
        // does not change the card's size.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = (20).sdp)
        ) {
            // Tapping calls onResultClicked with no further checks in this file.
            MsGachaResultButton(
                label = "結果をみる",
                onClick = onResultClicked
            )
        }
    }
}
