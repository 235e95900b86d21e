/*
 * Shows the daily gacha result in a TcModal. The reward is first mapped to a
 * DailyGachaResultUiModel holding a display name, a prize flag and an animation. The prize flag
 * picks one of two cards. The prize card has an animation overflowing its top edge plus close and
 * confirm buttons; the lose card has a single close button. Every exit path, including the back
 * gesture, launches a component callback on the composition's coroutine scope and then calls
 * hideModal without waiting. The text styles and button themes at the end share the same theme
 * blue.
 */
package com.melravel.app.ui.components.modal.gacha.gachaResult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.github.panpf.sketch.AsyncImage
import com.github.panpf.sketch.LocalPlatformContext
import com.github.panpf.sketch.request.ImageOptions
import com.github.panpf.sketch.request.ComposableImageRequest
import com.github.panpf.sketch.rememberAsyncImageState
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.button.base.MsOutlinedButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.gacha.execute.entity.TcGachaRewardRank
import com.melravel.libs.ui.component.button.base.TcButtonTheme
import com.melravel.libs.ui.component.image.TcLottieImage
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import kotlinx.coroutines.launch
import resources.Res
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize

/**
 * Width-to-height ratio of the lose animation; at the 140.sdp width used below it gives a height
 * of about 41.8.sdp.
 */
private const val DailyGachaSummerweekLoseImageAspectRatio = 3.35f
/**
 * Width-to-height ratio of the prize animation; being below 1 it is taller than wide, so 140.sdp
 * wide means 160.sdp tall.
 */
private const val DailyGachaSummerweekPrizeImageAspectRatio = 0.875f
/**
 * Fraction of the prize animation's height that hangs above the card's top edge.
 */
private const val DailyGachaSummerweekPrizeImageOverflowRatio = 0.15f
private val DailyGachaSummerweekBlue
    get() = MsAppTheme.colors.primitive.summerweekBlue
@Composable
fun DailyGachaResultContent(
    component: GachaResultComponent
) {
    val scope = rememberCoroutineScope()
    // The same config drives TcModal and the BackHandler's enabled flag, so the back gesture is
    // intercepted only while canClose is true.
    val uiConfig = TcModalUIConfig.Confirm()
    // Recomputed on every recomposition from gachaReward; a null reward yields a non-prize model
    // with the Lose animation.
    val resultUiModel = component.gachaReward.toDailyGachaResultUiModel()

    TcModal(
        config = uiConfig,
        onCancel = remember(scope, component) {
            // The cancel is launched rather than awaited, so this callback returns without
            // waiting for it.
            suspend {
                scope.launch {
                    component.onCancelClicked()
                }
                Unit
            }
        },
    ) { hideModal ->
        BackHandler(
            enabled = uiConfig.canClose,
            onBack = remember(scope, component, hideModal) {
                {
                    scope.launch {
                        component.onCancelClicked()
                    }
                    hideModal()
                }
            },
        )

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.sdp),
            contentAlignment = Alignment.Center,
        ) {
            // True only for Coupon and Point rewards, whatever their rank; every other case,
            // including a null reward, takes the lose card.
            if (resultUiModel.isPrizeReward) {
                DailyGachaSummerweekPrizeModal(
                    model = resultUiModel,
                    onClose = remember(scope, component, hideModal) {
                        {
                            scope.launch {
                                component.onCancelClicked()
                            }
                            hideModal()
                        }
                    },
                    onConfirm = remember(scope, component, hideModal) {
                        {
                            scope.launch {
                                component.onConfirm()
                            }
                            hideModal()
                        }
                    },
                )
            } else {
                // The lose card has no confirm action, so only the cancel path is wired.
                DailyGachaSummerweekLoseModal(
                    onClose = remember(scope, component, hideModal) {
                        {
                            scope.launch {
                                component.onCancelClicked()
                            }
                            hideModal()
                        }
                    },
                )
            }
        }
    }
}
@Composable
private fun DailyGachaSummerweekPrizeModal(
    model: DailyGachaResultUiModel,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
) {
    // The animation sits on top of the card and overflows its top edge by a fixed ratio.
    val cardWidth = 140.sdp
    // With cardWidth 140.sdp and ratio 0.875 this is 160.sdp, the same height the animation gets
    // below from its width and aspectRatio.
    val animationHeight = cardWidth / DailyGachaSummerweekPrizeImageAspectRatio
    // 160.sdp × 0.15 = 24.sdp, how far the animation rises above the card.
    val animationOverflow = animationHeight * DailyGachaSummerweekPrizeImageOverflowRatio
    // 160 − 24 = 136.sdp. The card starts 24.sdp down, so its text begins at 24 + 136 = 160.sdp,
    // right under the animation's bottom edge.
    val cardContentTopPadding = animationHeight - animationOverflow

    // The card is placed first and the animation last, so the animation draws over the card's top.
    Box(modifier = Modifier.fillMaxWidth()) {
        DailyGachaSummerweekCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = animationOverflow),
            contentTopPadding = cardContentTopPadding,
            onClose = onClose,
            onConfirm = onConfirm,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(2.sdp),
            ) {
                Spacer(modifier = Modifier.height(10.sdp))
                Text(
                    text = "おめでとうございます！",
                    style = dailyGachaResultLeadTextStyle(),
                )
                // rewardName is non-null whenever isPrizeReward is true; orEmpty only satisfies
                // the String parameter.
                Text(
                    text = model.rewardName.orEmpty(),
                    style = dailyGachaResultRewardNameTextStyle(),
                )
                Text(
                    text = "プレゼント♡",
                    style = dailyGachaResultLeadTextStyle(),
                )
            }
        }

        // Sized by width and aspect ratio rather than by animationHeight; both give 160.sdp only
        // while they use the same ratio constant.
        DailyGachaSummerweekAnimatedImage(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .width(cardWidth)
                .aspectRatio(DailyGachaSummerweekPrizeImageAspectRatio),
            resourcePath = model.animationType.resourcePath,
        )
    }
}
@Composable
private fun DailyGachaSummerweekLoseModal(
    onClose: () -> Unit,
) {
    // Matches the prize card's animation width, while the lose card itself stretches to the full
    // width.
    val cardWidth = 140.sdp

    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // matchParentSize sizes the background to the Column after it is measured, so the image
        // follows the content's height rather than setting it.
        DailyGachaSummerweekBackground(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(24.sdp)),
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.sdp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(16.sdp))
            DailyGachaSummerweekAnimatedImage(
                modifier = Modifier
                    .width(cardWidth)
                    .aspectRatio(DailyGachaSummerweekLoseImageAspectRatio),
                resourcePath = DailyGachaSummerweekAnimationType.Lose.resourcePath,
            )
            // Uses plain dp where the rest of the layout uses sdp, so this gap does not scale with
            // sdp.
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "またチャレンジしてね♡",
                style = dailyGachaResultLeadTextStyle(),
            )
            Spacer(modifier = Modifier.height(28.sdp))
            // Half the Column's inner width, centred by the Column's horizontal alignment.
            MsOutlinedButton(
                modifier = Modifier.fillMaxWidth(0.5f),
                label = "閉じる",
                labelStyle = dailyGachaResultCloseButtonLabelTextStyle(),
                theme = dailyGachaResultCloseButtonTheme(),
                onClick = onClose,
            )
        }
    }
}
/**
 * Draws the shared background behind a column holding the caller's content and a row of close and
 * confirm buttons; contentTopPadding reserves the height the overlapping animation covers.
 */
@Composable
private fun DailyGachaSummerweekCard(
    modifier: Modifier = Modifier,
    contentTopPadding: Dp,
    onClose: () -> Unit,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        DailyGachaSummerweekBackground(
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(24.sdp)),
        )
        // The top padding comes from the caller so the content clears the animation; the other
        // sides keep a fixed 16.sdp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = Color.Transparent,
                    shape = RoundedCornerShape(16.sdp),
                )
                .padding(
                    start = 16.sdp,
                    top = contentTopPadding,
                    end = 16.sdp,
                    bottom = 16.sdp,
                ),
            verticalArrangement = Arrangement.spacedBy(24.sdp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // spacedBy(24.sdp) on this Column puts the gap between the content and the button row.
            content()
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.sdp),
                verticalAlignment = Alignment.Top,
            ) {
                // Both boxes take weight 1f, so the two buttons split what remains of the row
                // after the 12.sdp gap equally.
                Box(modifier = Modifier.weight(1f)) {
                    MsOutlinedButton(
                        modifier = Modifier.fillMaxWidth(),
                        label = "閉じる",
                        labelStyle = dailyGachaResultCloseButtonLabelTextStyle(),
                        theme = dailyGachaResultCloseButtonTheme(),
                        onClick = onClose,
                    )
                }
                Box(modifier = Modifier.weight(1f)) {
                    MsFilledButton(
                        modifier = Modifier.fillMaxWidth(),
                        label = "確認する",
                        labelStyle = dailyGachaResultButtonLabelTextStyle(),
                        theme = dailyGachaResultConfirmButtonTheme(),
                        onClick = onConfirm,
                    )
                }
            }
        }
    }
}
@Composable
private fun DailyGachaSummerweekBackground(
    modifier: Modifier = Modifier,
) {
    // Same background for the prize and lose cards; each caller clips it to 24.sdp corners and
    // sizes it with matchParentSize.
    AsyncImage(
        request = ComposableImageRequest(
            context = LocalPlatformContext.current,
            uri = Res.getUri("files/bg_modal_gacha_summerweek.webp"),
        ),
        contentDescription = null,
        state = rememberAsyncImageState(
            options = ImageOptions {
                // Sets a fixed request size for the image instead of one taken from the
                // composable; ContentScale.Crop then fills the caller's bounds.
                size(1170, 2532)
            },
        ),
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
@Composable
private fun DailyGachaSummerweekAnimatedImage(
    modifier: Modifier = Modifier,
    resourcePath: String,
) {
    // Keyed on resourcePath, so a new path starts again from null instead of keeping the previous
    // animation's bytes.
    val animationBytes = remember(resourcePath) {
        mutableStateOf<ByteArray?>(null)
    }

    // Restarts when resourcePath changes, which cancels any read still running for the old path.
    LaunchedEffect(resourcePath) {
        animationBytes.value = Res.readBytes(resourcePath)
    }

    Box(modifier = modifier) {
        // Receives null until the read finishes, then the bytes; iterations = 1 plays the
        // animation once.
        TcLottieImage(
            dataSource = animationBytes.value,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Fit,
            iterations = 1,
        )
    }
}
@Composable
private fun dailyGachaResultLeadTextStyle(): TextStyle {
    val fontFamily = MsAppTheme.typography.customFont.mplusRounded1c
    val fontSize = MsAppTheme.typography.fontSize.medium

    return defaultTcTextStyle(
        color = DailyGachaSummerweekBlue,
        fontSize = fontSize,
        fontWeight = FontWeight(800),
        fontFamily = fontFamily,
        letterSpacing = 1.4.ssp,
        textAlign = TextAlign.Center,
    )
}
@Composable
private fun dailyGachaResultRewardNameTextStyle(): TextStyle {
    // The heavy look comes from the Black font family, so the weight stays Normal.
    val fontFamily = MsAppTheme.typography.customFont.mplusRounded1cBlack
    val fontSize = MsAppTheme.typography.fontSize.large2

    return defaultTcTextStyle(
        color = DailyGachaSummerweekBlue,
        fontSize = fontSize,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        letterSpacing = 1.8.ssp,
        textAlign = TextAlign.Center,
        lineHeight = 25.2.ssp,
    )
}
@Composable
private fun dailyGachaResultConfirmButtonTheme(): TcButtonTheme.Primary {
    return TcButtonTheme.Primary(
        defaultBackgroundColor = DailyGachaSummerweekBlue,
        defaultColor = Color.White,
        disabledBackgroundColor = DailyGachaSummerweekBlue.copy(alpha = 0.4f),
        disabledColor = Color.White,
        hoveredBackgroundColor = DailyGachaSummerweekBlue,
        hoveredColor = Color.White,
        pressedBackgroundColor = DailyGachaSummerweekBlue,
        pressedColor = Color.White,
        focusedBackgroundColor = DailyGachaSummerweekBlue,
        focusedColor = Color.White,
    )
}
@Composable
private fun dailyGachaResultCloseButtonTheme(): TcButtonTheme.Outlined {
    return TcButtonTheme.Outlined(
        defaultBackgroundColor = Color.White,
        defaultColor = Color.Black,
        disabledBackgroundColor = Color.White.copy(alpha = 0.6f),
        disabledColor = Color.Black.copy(alpha = 0.6f),
        hoveredBackgroundColor = Color.White,
        hoveredColor = Color.Black,
        pressedBackgroundColor = Color.White,
        pressedColor = Color.Black,
        focusedBackgroundColor = Color.White,
        focusedColor = Color.Black,
        defaultBorderColor = Color.Transparent,
        disabledBorderColor = Color.Transparent,
        hoveredBorderColor = Color.Transparent,
        pressedBorderColor = Color.Transparent,
        focusedBorderColor = Color.Transparent,
    )
}
@Composable
private fun dailyGachaResultCloseButtonLabelTextStyle(): TextStyle =
    defaultTcTextStyle(
        color = Color.Black,
        fontSize = MsAppTheme.typography.fontSize.medium,
        fontWeight = FontWeight(800),
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        letterSpacing = 0.56.ssp,
        textAlign = TextAlign.Center,
        lineHeight = MsAppTheme.typography.fontSize.medium,
    )
@Composable
private fun dailyGachaResultButtonLabelTextStyle(): TextStyle =
    dailyGachaResultCloseButtonLabelTextStyle().copy(
        color = Color.White,
    )
/**
 * An extension on a nullable reward, so null is handled here. Example: a Point with rank SECOND
 * and 1500 acquiredPoints gives animation Second, name "1,500ポイント" and isPrizeReward true. A null
 * reward gives Lose, a null name and false.
 */
private fun TcGachaReward?.toDailyGachaResultUiModel(): DailyGachaResultUiModel {
    // Ranks other than the top three, and a null reward, fall through to Lose.
    val animationType = when (this?.rank) {
        TcGachaRewardRank.FIRST -> DailyGachaSummerweekAnimationType.First
        TcGachaRewardRank.SECOND -> DailyGachaSummerweekAnimationType.Second
        TcGachaRewardRank.THIRD -> DailyGachaSummerweekAnimationType.Third
        else -> DailyGachaSummerweekAnimationType.Lose
    }
    // A Coupon with a null or blank couponName falls back to a fixed label; any subtype other than
    // Coupon and Point gets no name.
    val rewardName = when (this) {
        is TcGachaReward.Coupon -> couponName?.takeIf(String::isNotBlank) ?: "クーポン"
        is TcGachaReward.Point -> "${withThousandsSeparator(acquiredPoints)}ポイント"
        else -> null
    }

    // The prize flag comes from the name alone, so it is true for every Coupon and Point, even
    // when the rank maps to Lose.
    return DailyGachaResultUiModel(
        isPrizeReward = rewardName != null,
        rewardName = rewardName,
        animationType = animationType,
    )
}
/**
 * Groups digits from the right by reversing twice. For 1234567: "7654321" → chunks 765, 432, 1 →
 * "765,432,1" → reversed "1,234,567". Three digits or fewer come back unchanged.
 */
private fun withThousandsSeparator(value: Int): String {
    return value.toString()
        .reversed()
        .chunked(3)
        .joinToString(",")
        .reversed()
}

/**
 * Everything the composables need from a reward; built only by toDailyGachaResultUiModel.
 */
private data class DailyGachaResultUiModel(
	val isPrizeReward: Boolean,
	val rewardName: String?,
	val animationType: DailyGachaSummerweekAnimationType,
)

/**
 * Each entry names a JSON animation under files/ that DailyGachaSummerweekAnimatedImage loads with
 * Res.readBytes.
 */
private enum class DailyGachaSummerweekAnimationType(
	val resourcePath: String,
) {
	/**
	 * First to Third follow the reward's rank; Lose covers every other rank and is also used
	 * directly by the lose card.
	 */
	First("files/modal_summerweek_1st.json"),
	Second("files/modal_summerweek_2nd.json"),
	Third("files/modal_summerweek_3rd.json"),
	Lose("files/modal_summerweek_lose.json"),
}
