/*
 * Shows a gacha result animation inside a modal and reports its end through onFinishAnimation. The
 * Daily variant reads a Lottie JSON from resources into remembered state and plays it once. Every
 * other variant plays an animated WebP through Sketch. Both paths wait autoCloseIntervalMillis
 * after playback ends and then call onFinishAnimation on a scope tied to this composable.
 * Cancelling the modal calls onFinishAnimation right away.
 */
package com.melravel.app.ui.components.modal.gacha.gachaAnimation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

import com.github.panpf.sketch.AsyncImage
import com.github.panpf.sketch.LocalPlatformContext
import com.github.panpf.sketch.rememberAsyncImageState
import com.github.panpf.sketch.request.ImageOptions
import com.github.panpf.sketch.request.ImageRequest
import com.github.panpf.sketch.request.onAnimationEnd
import com.github.panpf.sketch.request.repeatCount
import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.image.TcLottieImage
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import resources.Res

/**
 * With the default autoCloseIntervalMillis of 0, delay returns at once, so onFinishAnimation runs
 * as soon as playback ends.
 */
@Composable
fun GachaAnimationContent(
    component: GachaAnimationComponent,
    autoCloseIntervalMillis: Long = 0,
    gachaAnimation: GachaAnimation,
    onFinishAnimation: suspend () -> Unit,
) {
    // Coroutines launched on this scope are cancelled when the composable leaves composition, so a
    // pending auto-close delay is dropped if the modal is removed first.
    val scope = rememberCoroutineScope()
    val context = LocalPlatformContext.current
    // Holds the Lottie bytes. It stays null until the resource read in the effect below completes,
    // and it stays null for non-Daily variants.
    val dailyAnimationData = remember { mutableStateOf<ByteArray?>(null) }

    // Only the daily animation is a Lottie file that has to be loaded up front
    LaunchedEffect(gachaAnimation) {
        // The effect is keyed on gachaAnimation, so switching variant rereads or clears the bytes.
        // For example, going from Daily to another variant sets the state back to null.
        dailyAnimationData.value = when (gachaAnimation) {
            GachaAnimation.Daily -> Res.readBytes("files/gacha_summerweek.json")
            else -> null
        }
    }

    TcModal(
        config = TcModalUIConfig.Confirm(),
        onCancel = {
            scope.launch {
                // Cancelling skips any auto-close wait and calls onFinishAnimation immediately.
                onFinishAnimation()
            }
        }
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MsAppTheme.spaces.space6),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            when (gachaAnimation) {
                GachaAnimation.Daily -> {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(0.8f)
                            .clip(MsAppTheme.shapes.xLarge),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // iterations = 1 plays the Lottie a single time, so that onFinished is
                        // reached.
                        TcLottieImage(
                            dataSource = dailyAnimationData.value,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.FillWidth,
                            iterations = 1,
                            onFinished = {
                                scope.launch {
                                    // Example: with autoCloseIntervalMillis of 3000,
                                    // onFinishAnimation runs three seconds after the last frame.
                                    delay(autoCloseIntervalMillis)
                                    onFinishAnimation()
                                }
                            }
                        )
                    }
                }

                else -> {
                    // Only this branch uses Sketch. Its height follows the image through
                    // FillWidth, unlike the Daily box, which is fixed at a 0.8 width-to-height
                    // ratio.
                    AsyncImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(MsAppTheme.shapes.xLarge),
                        contentScale = ContentScale.FillWidth,
                        state = rememberAsyncImageState(
                            ImageOptions {
                                size(1500, 2000)
                            }
                        ),
                        request = ImageRequest.Builder(
                            context,
                            uri = Res.getUri("files/mash_gacha_animation2.webp")
                        )
                            .repeatCount(0)
                            .onAnimationEnd {
                                // This is the same finish sequence as the Lottie branch.
                                // onAnimationEnd is a plain callback, so the suspending delay and
                                // onFinishAnimation need a coroutine launched on the composable
                                // scope.
                                scope.launch {
                                    delay(autoCloseIntervalMillis)
                                    onFinishAnimation()
                                }
                            }
                            .build(),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
