/*
 * Shows a modal alert asking the user to turn on push notifications, with a title, body text, an
 * illustration and one "next" button. When the content enters composition it reports to the
 * component that it was shown. The button, a tap outside the card and the back key all run one
 * shared action: they notify the component through onNextClicked and then call the hide request
 * that TcModal hands to the content. The modal's own cancel path calls onNextClicked alone.
 * onShown and onNextClicked are the only calls this code makes on the component.
 */
package com.melravel.app.ui.components.modal.notificationPermissionExplanation

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.backhandler.BackHandler
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.melravel.app.ui.common.button.base.MsFilledButton
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.modal.base.LocalTcModalTheme
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig
import com.melravel.libs.ui.style.defaultTcTextStyle
import com.melravel.libs.ui.utils.layout.responsive.sdp
import com.melravel.libs.ui.utils.layout.responsive.ssp
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable
import org.jetbrains.compose.resources.painterResource
import resources.Res
import resources.img_intro_push

@Composable
fun NotificationPermissionExplanationContent(
    component: NotificationPermissionExplanationComponent,
) {

    // Read once here so the card's shape and background follow the modal library's theme rather
    // than the app theme.
    val modalTheme = LocalTcModalTheme.current
    // Keyed on Unit, so onShown runs once each time this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        component.onShown()
    }
    // onCancel is given only onNextClicked; the hide request is not invoked on this path.
    TcModal(
        config = TcModalUIConfig.Alert(),
        onCancel = component::onNextClicked,
        content = { onHideRequest ->

            // 캐싱 처리 하기
            val onNextReusable = remember(onHideRequest, component) {
                {
                    // The component is notified before the hide request runs, so it has recorded
                    // the choice before the modal starts to hide.
                    component.onNextClicked()
                    onHideRequest.invoke()
                }
            }

            BackHandler {
                // The back key is not a silent close here: it counts as pressing Next, with the
                // same notify-then-hide order.
                onNextReusable()
            }

            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // A full-size layer drawn first, beneath the card; any tap that lands outside the
                // card reaches it and counts as Next.
                Box(
                    modifier = Modifier  // <=== [ overlay ]
                        .matchParentSize()
                        .tcClickable {
                            onNextReusable()
                        }
                )
                // Drawn after the overlay, so it sits on top. The empty detectTapGestures consumes
                // taps on the card so they never fall through to the overlay. The padding before
                // clip leaves an outer margin around the card, and the padding after background
                // sets the inner spacing.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(MsAppTheme.spaces.space6)
                        .clip(modalTheme.shape)
                        .background(modalTheme.backgroundColor)
                        .pointerInput(Unit) { detectTapGestures { } }
                        .padding(
                            horizontal = MsAppTheme.spaces.space6,
                            vertical = MsAppTheme.spaces.space9
                        ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // Title, centred, with a fixed 27.ssp line height so its height does not
                    // depend on the font's own metrics.
                    Text(
                        text = "プッシュ通知をオンにしてください",
                        modifier = Modifier
                            .fillMaxWidth(),
                        style = defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.primary,
                            fontSize = MsAppTheme.typography.fontSize.large2,
                            fontWeight = FontWeight(600),
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            textAlign = TextAlign.Center,
                            lineHeight = 27.ssp
                        )
                    )
                    // trimIndent strips the shared leading indentation, leaving two lines split by
                    // a newline, so the break falls exactly where the literal places it.
                    Text(
                        text = """
                        お気に入りした商品の入荷状況やクーポンなどの
                        お得な情報をお届けします。
                    """.trimIndent(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                vertical = MsAppTheme.spaces.space6
                            ),
                        style = defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.primary,
                            fontSize = MsAppTheme.typography.fontSize.small2,
                            fontWeight = FontWeight(400),
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            lineHeight = 18.ssp
                        ),
                        textAlign = TextAlign.Center
                    )
                    // --- 이미지 ----
                    Box(
                        modifier = Modifier
                            .width(326.sdp)
                            .padding(bottom = MsAppTheme.spaces.space8),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        // FillWidth scales the image to the 326.sdp width of its box while keeping
                        // its aspect ratio, so the height follows the width; the bottom padding on
                        // the box keeps it clear of the button.
                        Image(
                            painter = painterResource(Res.drawable.img_intro_push),
                            contentDescription = "phone image",
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentScale = ContentScale.FillWidth
                        )
                    }

                    // Uses the same cached lambda as the back key and the overlay, so all three
                    // paths behave identically and stay in step if that action changes.
                    MsFilledButton(
                        modifier = Modifier.fillMaxWidth(),
                        label = "次へ",
                        labelStyle = defaultTcTextStyle(
                            color = MsAppTheme.colors.primitive.textPrimary,
                            fontSize = MsAppTheme.typography.fontSize.medium,
                            fontWeight = FontWeight(600),
                            fontFamily = MsAppTheme.typography.customFont.notoSansJPRegular,
                            letterSpacing = 0.56.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 14.sp
                        ),
                        onClick = onNextReusable
                    )
                }
            }
        },
    )
}
