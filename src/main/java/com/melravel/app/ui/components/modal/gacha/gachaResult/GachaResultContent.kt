/*
 * Renders the gacha result modal in two ways. The one-parameter GachaResultContent opens its own
 * TcModal and picks a layout first from the reward's subtype (Coupon, Point, or anything else
 * including null), then from its rank. It passes a title, a message and callbacks to
 * GachaResultModal, which draws the card with one or two buttons. Every button and the back
 * gesture launch a component callback on the remembered coroutine scope and then call
 * onHideRequest. For the top three ranks the card sits in a Box with GachaCrackerAnimation fading
 * in above it. The overload taking a modifier instead stacks a cracker icon over
 * DailyGachaResultContent.
 */
package com.melravel.app.ui.components.modal.gacha.gachaResult

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.melravel.app.ui.common.icon.MsIcons
import com.melravel.libs.ui.component.icon.TcIcon
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.button.base.MsOutlinedButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.gacha.execute.entity.TcGachaReward
import com.melravel.libs.gacha.execute.entity.TcGachaRewardRank
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.img_background_modal
import resources.img_cracker

/**
 * A call passing only component resolves to the one-parameter overload below, since Kotlin prefers
 * the candidate that needs no default arguments. This one is chosen only when a modifier is given.
 */
@Composable
internal fun GachaResultContent(
	component: GachaResultComponent,
	modifier: Modifier = Modifier,
) {
	Column(
		modifier = modifier,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// Cracker icon appears only when a reward is present
		AnimatedVisibility(visible = component.gachaReward != null) {
			TcIcon(icon = MsIcons.Cracker.Default)
		}

		// DailyGachaResultContent opens its own TcModal, so this overload shows the daily modal
		// rather than the layouts below.
		DailyGachaResultContent(component = component)
	}
}

/**
 * Each branch below draws the whole modal; the reward's subtype is checked first and its rank
 * second.
 */
@Composable
fun GachaResultContent(
    // Component 자체를 인자로 받음
    component: GachaResultComponent
) {

    // Tied to this composable's lifetime; every callback below launches on it.
    val coroutineScope = rememberCoroutineScope()
    // canClose from this config also enables the BackHandler below.
    val uiConfig = TcModalUIConfig.Confirm()

    // Large Jost style for the rank numeral in the title.
    val titleStyle = TextStyle(
        color = MsAppTheme.colors.primitive.gachaModalTitle,
        textAlign = TextAlign.Center,
        fontFamily = MsAppTheme.typography.customFont.jostRegular,
        fontSize = 46.ssp,
        fontWeight = FontWeight(600),
        lineHeight = 55.2.ssp,
        letterSpacing = 2.76.ssp,
    )

    // Used for the non-numeric titles and, with extra letter spacing, for the suffix after the
    // rank numeral.
    val loseTitleStyle = TextStyle(
        color = MsAppTheme.colors.primitive.gachaModalTitle,
        textAlign = TextAlign.Center,
        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
        fontSize = 32.ssp,
        fontWeight = FontWeight(700),
        lineHeight = 38.4.ssp,
    )

    TcModal(
        config = uiConfig,
        onCancel = remember(coroutineScope, component) {
            suspend {
                coroutineScope.launch {
                    // Runs when the modal is cancelled, before the user has pressed any button.
                    component.onCancelClicked()
                }
                Unit
            }
        },
    ) { onHideRequest ->
        BackHandler(enabled = uiConfig.canClose) {
            // This scope comes from rememberCoroutineScope, so it is cancelled when
            // GachaResultContent leaves composition. If hiding removes this content, onCancelClicked may
            // be cut off at its first suspension point.
            coroutineScope.launch {
                component.onCancelClicked()
            }
            // Runs right after launch without waiting for onCancelClicked, so the modal starts hiding
            // while onCancelClicked may still be running. Every button handler below follows the same
            // launch-then-hide order.
            onHideRequest() // 버튼 응답 후 Modal 닫기
        }

        // Copied into a local val so the is-checks below can smart-cast it; reward.acquiredPoints
        // in the Point branch relies on that, which a property read through the interface would
        // not allow.
        val reward = component.gachaReward
        // The else branch takes a null reward and any subtype other than Coupon and Point, showing
        // the same single-button card as rank NONE.
        when (reward) {
            is TcGachaReward.Coupon -> {
                // 상 중 하 & 응모하지못한경우 & 추첨하지않은 경우
                when (val rank = component.gachaReward?.rank) {
                    // rank.value supplies the numeral; when it is null, the title shows only the
                    // suffix.
                    TcGachaRewardRank.FIRST, TcGachaRewardRank.SECOND, TcGachaRewardRank.THIRD -> {
                        // The Box lets GachaCrackerAnimation, a BoxScope extension, align itself
                        // to this modal's top.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            contentAlignment = Alignment.Center,
                        ) {
                            GachaResultModal(
                                isNone = false,
                                titleSection = {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier
                                            .padding(top = MsAppTheme.spaces.space8)
                                    ) {
                                        Text(
                                            text = rank.value ?: "",
                                            style = titleStyle
                                        )
                                        // The suffix uses the smaller 32.ssp style beside the
                                        // 46.ssp numeral, and the Row centres the two vertically.
                                        Text(
                                            text = "等",
                                            style = loseTitleStyle.copy(
                                                letterSpacing = 1.92.ssp,
                                            )
                                        )
                                    }
                                },
                                message = "おめでとうございます。\nクーポンをゲットしました！",
                                onClose = {
                                    coroutineScope.launch {
                                        component.onCancelClicked()
                                    }
                                    onHideRequest() // 버튼 응답 후 Modal 닫기
                                },
                                onConfirm = {
                                    coroutineScope.launch {
                                        component.onConfirm()
                                    }
                                    onHideRequest() // 버튼 응답 후 Modal 닫기
                                }
                            )
                            // Placed after the modal so it draws on top of the card.
                            GachaCrackerAnimation()
                        }
                    }

                    // A losing Coupon still gets the two-button card, with its own title and
                    // message and no cracker.
                    TcGachaRewardRank.LOSE -> {
                        GachaResultModal(
                            isNone = false,
                            titleSection = {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier
                                        .padding(top = MsAppTheme.spaces.space8)
                                ) {
                                    Text(
                                        text = "参加賞",
                                        style = loseTitleStyle
                                    )
                                }
                            },
                            message = "クーポンをゲットしました！",
                            onClose = {
                                coroutineScope.launch {
                                    component.onCancelClicked()
                                }
                                onHideRequest() // 버튼 응답 후 Modal 닫기
                            },
                            onConfirm = {
                                coroutineScope.launch {
                                    component.onConfirm()
                                }
                                onHideRequest()  // 버튼 응답 후 Modal 닫기
                            }
                        )
                    }

                    // 응모하지 못한 경우 & 추첨하지 않은 경우
                    TcGachaRewardRank.NONE, null -> {
                        GachaResultModal(
                            titleSection = {
                                Text(
                                    text = "はずれ",
                                    style = loseTitleStyle,
                                    modifier = Modifier
                                        .padding(top = MsAppTheme.spaces.space9, bottom = MsAppTheme.spaces.space3)
                                )
                            },
                            message = "またのご参加をお待ちしております",
                            onClose = {
                                coroutineScope.launch {
                                    component.onCancelClicked()
                                }
                                onHideRequest() // 버튼 응답 후 Modal 닫기
                            },
                            isNone = true
                        )
                    }

                }
            }

            is TcGachaReward.Point -> {
                // 상 중 하 & 응모하지못한경우 & 추첨하지않은 경우
                when (val rank = component.gachaReward?.rank) {
                    // Same layout as the Coupon ranks; only the message differs.
                    TcGachaRewardRank.FIRST, TcGachaRewardRank.SECOND, TcGachaRewardRank.THIRD -> {
                        Box(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            contentAlignment = Alignment.Center,
                        ) {
                            GachaResultModal(
                                isNone = false,
                                titleSection = {
                                    Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier
                                            .padding(top = MsAppTheme.spaces.space8)
                                    ) {
                                        Text(
                                            text = rank.value ?: "",
                                            style = titleStyle
                                        )
                                        Text(
                                            text = "等",
                                            style = loseTitleStyle.copy(
                                                letterSpacing = 1.92.ssp,
                                            )
                                        )
                                    }
                                },
                                message = "おめでとうございます。\n${reward.acquiredPoints}ポイントをゲットしました！",
                                onClose = {
                                    coroutineScope.launch {
                                        component.onCancelClicked()
                                    }
                                    onHideRequest() // 버튼 응답 후 Modal 닫기
                                },
                                onConfirm = {
                                    coroutineScope.launch {
                                        component.onConfirm()
                                    }
                                    onHideRequest() // 버튼 응답 후 Modal 닫기
                                }
                            )
                            GachaCrackerAnimation()
                        }
                    }

                    // Mirrors the Coupon LOSE branch, with the point count in the message.
                    TcGachaRewardRank.LOSE -> {
                        GachaResultModal(
                            isNone = false,
                            titleSection = {
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier
                                        .padding(top = MsAppTheme.spaces.space8)
                                ) {
                                    Text(
                                        text = "参加賞",
                                        style = loseTitleStyle
                                    )
                                }
                            },
                            message = "${reward.acquiredPoints}ポイントをゲットしました！",
                            onClose = {
                                coroutineScope.launch {
                                    component.onCancelClicked()
                                }
                                onHideRequest() // 버튼 응답 후 Modal 닫기
                            },
                            onConfirm = {
                                coroutineScope.launch {
                                    component.onConfirm()
                                }
                                onHideRequest()  // 버튼 응답 후 Modal 닫기
                            }
                        )
                    }

                    // 응모하지 못한 경우 & 추첨하지 않은 경우
                    TcGachaRewardRank.NONE, null -> {
                        // Same single-button fallback card as the Coupon NONE branch.
                        GachaResultModal(
                            titleSection = {
                                Text(
                                    text = "はずれ",
                                    style = loseTitleStyle,
                                    modifier = Modifier
                                        .padding(top = MsAppTheme.spaces.space9, bottom = MsAppTheme.spaces.space3)
                                )
                            },
                            message = "またのご参加をお待ちしております",
                            onClose = {
                                coroutineScope.launch {
                                    component.onCancelClicked()
                                }
                                onHideRequest() // 버튼 응답 후 Modal 닫기
                            },
                            isNone = true
                        )
                    }

                }
            }

            else -> {
                // 응모하지 못한 경우 & 추첨하지 않은 경우
                GachaResultModal(
                    titleSection = {
                        Text(
                            text = "はずれ",
                            style = loseTitleStyle,
                            modifier = Modifier
                                .padding(top = MsAppTheme.spaces.space9, bottom = MsAppTheme.spaces.space3)
                        )
                    },
                    message = "またのご参加をお待ちしております",
                    onClose = {
                        coroutineScope.launch {
                            component.onCancelClicked()
                        }
                        onHideRequest() // 버튼 응답 후 Modal 닫기
                    },
                    isNone = true
                )
            }
        }

    }

}

/**
 *  모달 창 UI drawing
 */
@Composable
private fun GachaResultModal(
    isNone: Boolean,
    message: String,
    titleSection: @Composable () -> Unit,
    onClose: () -> Unit,
    onConfirm: () -> Unit = {},
) {
    // Width is fixed at 358.sdp. The background's matchParentSize takes the Column's measured
    // height, so the content sets the card's height.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .width(358.sdp)
    ) {
        // Clipped to 16.sdp corners; the Column drawn over it repeats that shape with a
        // transparent fill.
        Image(
            painter = painterResource(Res.drawable.img_background_modal), // 투명 배경 이미지
            contentDescription = "Background Image",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .matchParentSize()  // 부모(Box)의 크기에 맞춤
                .clip(shape = RoundedCornerShape(16.sdp)) // 이미지도 라운드 적용

        )

        Column(
            modifier = Modifier
                .width(358.sdp)
                .background(
                    color = Color.Transparent,
                    shape = RoundedCornerShape(16.sdp)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each title slot brings its own top padding; the message follows directly beneath it.
            titleSection()

            Text(
                text = message,
                modifier = Modifier
                    .padding(bottom = MsAppTheme.spaces.space5),
                style = TextStyle(
                    color = MsAppTheme.colors.primitive.primary,
                    textAlign = TextAlign.Center,
                    fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                    fontSize = MsAppTheme.typography.fontSize.small2,
                    fontWeight = FontWeight(400),
                    lineHeight = 16.8.ssp,
                    letterSpacing = 0.48.ssp,
                ),
            )

            // none 일때는 하나의 버튼만 위치
            if (isNone) {
                // width comes before padding, so space6 on every side is taken out of the 155.sdp,
                // leaving a narrower visible button.
                GachaResultCloseButton(
                    onClick = onClose,
                    modifier = Modifier
                        .width(155.sdp)
                        .padding(MsAppTheme.spaces.space6)
                )
            } else {
                // Holds two 155.sdp buttons. The close button gives up space6 at its end to form
                // the gap, while the filled button keeps its full width.
                Row(
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .padding(MsAppTheme.spaces.space6),
                ) {
                    GachaResultCloseButton(
                        onClick = onClose,
                        modifier = Modifier
                            .width(155.sdp)
                            .padding(end = MsAppTheme.spaces.space6)
                    )

                    // Uses MsFilledButton's default theme and label style, unlike the daily
                    // modal's custom-styled buttons.
                    MsFilledButton(
                        Modifier
                            .width(155.sdp),
                        label = "確認する",
                        onClick = onConfirm,
                    )
                }
            }
        }
    }
}

@Composable
private fun GachaResultCloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Shared by the one- and two-button layouts, so both close buttons carry the same label.
    MsOutlinedButton(
        modifier = modifier,
        label = "閉じる",
        onClick = onClick
    )
}

/**
 *  꽹가리 애니메이션
 *  -> 비동기로 페이드인 되는 효과
 *  -> BoxScope 확장 함수로, 모달을 감싼 Box 안에서 정렬됨
 */
@Composable
private fun BoxScope.GachaCrackerAnimation() {
    // Starts false so AnimatedVisibility first sees the image hidden. When the effect flips it to
    // true, the hidden-to-visible change runs the enter fade; starting at true would show the
    // image at once without fading.
    var imageVisible by remember { mutableStateOf(false) }

    // UI가 처음 그려지고 나서 실행되는 비동기 패턴
    LaunchedEffect(Unit) {
        // Runs once per entry into composition, since the key Unit never changes.
        imageVisible = true
    }

    // Sized 340×99.sdp, top-centred in the enclosing Box and lifted by 45.dp. The offset is in dp
    // while the size is in sdp, so the lift does not scale with the size.
    AnimatedVisibility(
        visible = imageVisible,
        modifier = Modifier
            .height(99.sdp)
            .width(340.sdp)
            .align(Alignment.TopCenter)   // Box 범위 내에서 정렬
            .offset(y = (-45).dp),
        enter = fadeIn(
            animationSpec = tween(durationMillis = 1000)
        ),
    ) {
        crackerAnimationContent()
    }
}

/**
 * The cracker image that GachaCrackerAnimation fades in above the modal.
 */
@Composable
private fun crackerAnimationContent() {
    // ContentScale.Fit keeps the image's aspect ratio inside the 340×99.sdp box set by
    // GachaCrackerAnimation.
    Image(
        painter = painterResource(Res.drawable.img_cracker),
        contentDescription = null,
        contentScale = ContentScale.Fit,
    )
}
