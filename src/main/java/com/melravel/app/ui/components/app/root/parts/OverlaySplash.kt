/*
 * Plays a full-screen splash animation once and then tells the caller it has finished. Two flags
 * drive two stacked layers. A white underlay at zIndex 0.5 blocks touches until the animation
 * starts. The animation layer at zIndex 1 stays until the animation finishes.
 */
package com.melravel.app.ui.components.app.root.parts

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.zIndex

import com.melravel.app.ui.styles.MsAppTheme
import com.melravel.libs.ui.component.image.TcLottieImage
import com.melravel.libs.ui.utils.modifier.clickable.tcClickable

import resources.Res

/**
 * 오버레이 스플래시
 * - 한 번 재생 후 onSplashCompleted 호출
 */
@androidx.compose.runtime.Composable
internal fun OverlaySplash(
	onSplashCompleted: () -> Unit
) {
	// Cleared by the animation's onFinished, which removes the top layer and triggers the
	// completion effect below.
	val showSplash = remember { mutableStateOf(true) }
	// Set by onStarted, so the white underlay goes away once frames are playing.
	val isFaded = remember { mutableStateOf(false) }

	// 애니메이션이 시작되기 전까지 흰 배경으로 터치를 막음
	if (!isFaded.value) {
		Box(
			modifier = Modifier
				.fillMaxSize()
				.background(MsAppTheme.colors.primitive.white)
				.zIndex(0.5f)
				.tcClickable(
					interactionSource = remember { MutableInteractionSource() },
					indication = null,
					onClick = { /* empty */ }
				),
			contentAlignment = Alignment.Center
		) { }
	}

	if (showSplash.value) {
		val animationData = remember { mutableStateOf<ByteArray?>(null) }

		Box(
			modifier = Modifier
				.zIndex(1f)
				.fillMaxSize()
				.tcClickable(
					interactionSource = remember { MutableInteractionSource() },
					indication = null,
					onClick = { }
				) ,
			contentAlignment = Alignment.TopStart
		) {
			// Runs once while this layer stays composed, reading the animation JSON as bytes in a
			// coroutine.
			LaunchedEffect(Unit) {
				animationData.value =
					Res.readBytes("files/MASH_APP_splash_animation.json")
			}

			// Until the bytes arrive, a plain white box covers the screen so nothing shows
			// through.
			if (animationData.value == null) {
				Box(Modifier
					.fillMaxSize()
					.background(MsAppTheme.colors.primitive.white))
			} else {
				TcLottieImage(
					dataSource = animationData.value!!,
					modifier = Modifier.fillMaxSize(),
					contentScale = ContentScale.Crop,
					iterations = 1,
					onFinished = { showSplash.value = false },
					onStarted = { isFaded.value = true },
				)
			}
		}
	}

	// Keyed on showSplash, so it runs again when the flag turns false; the first run, with true,
	// does nothing.
	LaunchedEffect(showSplash.value) {
		if (!showSplash.value) onSplashCompleted()
	}

}
