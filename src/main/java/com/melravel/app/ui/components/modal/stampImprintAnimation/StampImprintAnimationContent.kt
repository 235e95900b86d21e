/*
 * Plays a stamp-imprint Lottie animation once inside an alert modal with canDispose turned off,
 * fading it in before playback and out after it. On first composition, two effects start: one
 * fades alpha from 0 to 1 over 200 ms, the other loads the animation JSON bytes into state. When
 * the single iteration ends, a coroutine fades alpha back to 0, then dismisses the modal and
 * notifies the component.
 */
package com.melravel.app.ui.components.modal.stampImprintAnimation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.launch

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.image.TcLottieImage
import com.melravel.libs.ui.component.modal.component.TcModal
import com.melravel.libs.ui.component.modal.component.TcModalUIConfig

import resources.Res

@Composable
fun StampImprintAnimationContent(
    component: StampImprintAnimationComponent,
) {
    // onFinished is not a suspend context, so the fade-out is launched from this scope, which is
    // tied to this composition.
    val scope = rememberCoroutineScope()
    // Starts at 0 so the image stays invisible until the fade-in runs; both fades share this
    // value.
    val alpha = remember { Animatable(0f) }

    // The value is null until the file is read, so TcLottieImage gets null on the first frames.
    var animationData by remember { mutableStateOf<ByteArray?>(null) }

    val modalConfig = TcModalUIConfig.Alert(
        key = "stampImprintAnimation",
        canDispose = false,
    )

    // Each effect uses the Unit key, so it runs once; keeping them separate lets the fade-in and
    // the file read run at the same time.
    LaunchedEffect(Unit) {
        alpha.animateTo(1f, tween(200))
    }

    LaunchedEffect(Unit) {
        animationData = Res.readBytes("files/stamp.json")
    }

    TcModal(
        config = modalConfig,
        onCancel = component::onFinishAnimation,
    ) { onDismiss ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = MsAppTheme.spaces.space6),
            contentAlignment = Alignment.Center,
        ) {
            TcLottieImage(
                dataSource = animationData,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MsAppTheme.shapes.xLarge)
                    .alpha(alpha.value),
                iterations = 1,
                onFinished = {
                    // Fade out before closing the modal
                    scope.launch {
                        alpha.animateTo(0f, tween(200))
                        // Closing happens only after the fade-out completes, so the modal never
                        // vanishes at full opacity. A dismiss request skips the fade and calls
                        // this directly. canDispose is off, so the modal is hidden here.
                        onDismiss()
                        // This runs after onDismiss, so the component is notified only once the
                        // modal has closed.
                        component.onFinishAnimation()
                    }
                },
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
