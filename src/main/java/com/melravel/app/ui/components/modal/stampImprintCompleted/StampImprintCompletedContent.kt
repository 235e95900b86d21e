/*
 * Shows a confirm-style modal announcing a completed stamp card, with a close button, a confirm
 * button and a cracker image that fades in over the card's top edge. The modal's cancel callback,
 * the system back handler and the close button each launch component.onCloseClicked on a
 * remembered coroutine scope, while the confirm button launches onConfirmClicked. The back handler
 * and both buttons then call onHide to dismiss the modal. BoxWithConstraints supplies the
 * available width, so the cracker's height can be derived from a fixed aspect ratio and used to
 * pull the image half above the card.
 */
package com.melravel.app.ui.components.modal.stampImprintCompleted

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource

import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.common.button.base.MsOutlinedButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.ssp
import resources.Res
import resources.img_cracker

/**
 * The component only receives click events here and supplies no data to the layout.
 */
@Composable
internal fun StampImprintCompletedContent(
    component: StampImprintCompletedComponent,
) {
    // The scope is tied to this composition, so callbacks launched on it are cancelled if the
    // modal leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The same config instance feeds both TcModal and the BackHandler's enabled flag, so back
    // handling follows config.canClose.
    val config = TcModalUIConfig.Confirm()
    val theme = LocalTcModalTheme.current

    TcModal(
        config = config,
        onCancel = remember(coroutineScope, component) {
            // TcModal takes a suspending cancel callback. This one launches onCloseClicked and
            // returns at once without waiting for it, and it does not call onHide itself.
            suspend {
                coroutineScope.launch {
                    component.onCloseClicked()
                }
                Unit
            }
        },
    ) { onHide ->
        BackHandler(
            enabled = config.canClose,
            onBack = remember(onHide, coroutineScope, component) {
                {
                    // onCloseClicked is launched before onHide runs, so it starts whatever the
                    // dismissal does. The remember keys keep this lambda stable until onHide, the
                    // scope or the component changes.
                    coroutineScope.launch {
                        component.onCloseClicked()
                    }
                    onHide()
                }
            },
        )

        // The padding is applied to this box, so maxWidth is the width inside theme.padding, the
        // same width the cracker fills. The box also lets the cracker overlap the card through
        // align and zIndex.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .padding(theme.padding),
            contentAlignment = Alignment.Center,
        ) {
            // The cracker's height when it fills the width at the fixed aspect ratio. For example,
            // 340.dp / 3.3861387 ≈ 100.4.dp.
            val crackerHeight = maxWidth / StampCompletedCrackerAspectRatio
            Column(
                // 메인 컨테이너 분리
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(theme.shape)
                    .background(theme.backgroundColor),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            )
            {
                // Title text. lineHeight equals fontSize, so the line gets no extra leading.
                Text(
                    modifier = Modifier
                        .padding(
                            top = MsAppTheme.spaces.space9,
                            bottom = MsAppTheme.spaces.space5,
                        ),
                    text = "スタンプカードがたまりました",
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.textPrimary,
                        fontSize = MsAppTheme.typography.fontSize.medium,
                        fontWeight = FontWeight.Bold,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        textAlign = TextAlign.Center,
                        lineHeight = MsAppTheme.typography.fontSize.medium,
                    )
                )
                // The newline splits the message into two centred lines. lineHeight is a fixed
                // 16.8 in ssp units rather than being tied to fontSize small2.
                Text(
                    modifier = Modifier
                        .padding(
                            bottom = MsAppTheme.spaces.space5,
                        ),
                    text = "おめでとうございます。\n特典を獲得しました！",
                    style = defaultTcTextStyle(
                        color = MsAppTheme.colors.primitive.primary,
                        fontSize = MsAppTheme.typography.fontSize.small2,
                        fontWeight = FontWeight.Normal,
                        fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                        textAlign = TextAlign.Center,
                        lineHeight = 16.8.ssp,
                    )
                )
                // 버튼 영역
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MsAppTheme.spaces.space6),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // 2. 첫 번째 버튼을 감싸는 Box (공간의 절반을 차지)
                    Box(
                        modifier = Modifier.weight(1f), // 남은 공간의 1/2 할당
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The close button follows the same order as the back handler: launch
                        // onCloseClicked, then hide the modal.
                        MsOutlinedButton(
                            modifier = Modifier.fillMaxWidth(),
                            shape = MsAppTheme.shapes.full,
                            label = "閉じる",
                            onClick = remember(coroutineScope, component, onHide) {
                                {
                                    coroutineScope.launch {
                                        component.onCloseClicked()
                                    }
                                    onHide()
                                }
                            },
                        )
                    }
                    Spacer(Modifier.width(MsAppTheme.spaces.space6))
                    // 3. 두 번째 버튼을 감싸는 Box (공간의 절반을 차지)
                    Box(
                        modifier = Modifier.weight(1f), // 남은 공간의 1/2 할당
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The confirm button launches onConfirmClicked instead of onCloseClicked,
                        // then hides the modal the same way.
                        MsFilledButton(
                            modifier = Modifier.fillMaxWidth(),
                            shape = MsAppTheme.shapes.full,
                            label = "確認する",
                            onClick = remember(onHide, coroutineScope, component) {
                                {
                                    coroutineScope.launch {
                                        component.onConfirmClicked()
                                    }
                                    onHide()
                                }
                            }
                        )
                    }
                }
            }
            // The cracker is declared after the Column and given zIndex(1f), so it draws above the
            // card. The offset lifts it by half its height and then lowers it 5.dp. With a height
            // of 100.4.dp, y = -50.2 + 5 = -45.2.dp, so a little under half the image sits above
            // the box's top edge.
            StampCompletedCracker(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .aspectRatio(StampCompletedCrackerAspectRatio)
                    .offset(y = -(crackerHeight / 2) + (5.dp))
                    .zIndex(1f)
            )
        }
    }
}

/**
 * The cracker image stays hidden for 400 ms after it first enters composition, then fades in over
 * 200 ms.
 */
@Composable
private fun StampCompletedCracker(
    modifier: Modifier = Modifier,
) {
    // The flag is remembered, so once set to true it stays true across recompositions. It resets
    // to false only when the composable leaves composition and enters it again.
    var isVisible by remember { mutableStateOf(false) }

    // 컴포저블이 처음 등장할 때 잠시 딜레이 후 isVisible을 true로 변경하여 애니메이션 시작
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once per entry into composition. If the modal is removed
        // during this delay, the effect is cancelled and the image never appears.
        delay(400)
        isVisible = true
    }

    // Only an enter transition is given here. isVisible is never set back to false in this code,
    // so no exit animation runs.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(200)),
        content = {
            Image(
                painter = painterResource(Res.drawable.img_cracker),
                contentDescription = "payment halfway cracker"
            )
        }
    )

}

/**
 * This width-to-height ratio is shared by the aspectRatio modifier and the crackerHeight
 * calculation, so the offset matches the height the image is actually laid out at.
 */
private const val StampCompletedCrackerAspectRatio = 3.3861387f
