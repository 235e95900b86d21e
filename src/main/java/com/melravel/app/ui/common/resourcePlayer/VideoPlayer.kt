package com.melravel.app.ui.common.resourcePlayer

import android.content.Context
import android.content.res.XmlResourceParser
import android.util.AttributeSet
import android.util.Xml
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.melravel.app.R
import com.melravel.app.ui.styles.MsAppTheme
import org.xmlpull.v1.XmlPullParser

/**
 * # VideoPlayer
 *
 * 동영상 재생 컴포넌트
 * Android에서는 ExoPlayer를 사용해(AndroidView) 재생 기능을 구현합니다.
 *
 * ---
 * 사용법:
 * ```
 * VideoPlayer (
 *   uri = videoFileUri,
 *   isLooping = true,
 *   resizeMode = ASPECT_FIT,
 *   onFinish = { // 동영상 재생이 종료될때 수행될 로직 },
 *   onClick = { // 동영상 클릭 이벤트
 *       // 동영상 클릭 이벤트
 *   }
 * )
 *
 * ```
 *
 * ---
 * @param modifier 미디어 리소스 player 모디파이어
 * @param uri 동영상 리소스 uri
 * @param onFinish 재생 완료 이벤트(반복 재생이 아닐 때 재생이 끝나면 호출)
 * @param onClick 비디오 영역 클릭 이벤트 핸들러
 * @param isLooping 반복 재생 여부
 * @param resizeMode 동영상 리사이즈 모드
 */
@Composable
fun VideoPlayer(
    modifier: Modifier,
    uri: String,
    isLooping: Boolean = false,
    resizeMode: VideoPlayerResizeMode = VideoPlayerResizeMode.ASPECT_FIT,
    onFinish: () -> Unit,
    onClick: (() -> Unit)? = null
) {
    // Context
    val context = LocalContext.current

    // ExoPlayer remember 생성
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build()
    }

    // 플레이어 이벤트 리스너
    val playerEventsListener = remember(isLooping) {
        // Remembered per isLooping, so this listener keeps the onFinish of the composition that
        // made it.
        object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                // onFinish fires only for one-shot playback; with REPEAT_MODE_ONE the item
                // restarts instead of ending.
                if (playbackState == Player.STATE_ENDED && !isLooping) {
                    onFinish()
                }
            }
        }
    }

    // 플레이어 초기화 및 등록 (a new uri or isLooping sets the player up again)
    DisposableEffect(exoPlayer, uri, isLooping) {
        // The listener is added before prepare so the first state changes are seen.
        exoPlayer.addListener(playerEventsListener)

        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        exoPlayer.prepare()

        exoPlayer.repeatMode = if (isLooping) {
            Player.REPEAT_MODE_ONE
        } else {
            Player.REPEAT_MODE_OFF
        }
        exoPlayer.play()

        onDispose {
            exoPlayer.removeListener(playerEventsListener)
        }
    }
    // The player is released only when it leaves the composition.
    DisposableEffect(exoPlayer) { onDispose { exoPlayer.release() } }

    // 플레이어 factory
    val backgroundColor = MsAppTheme.colors.primitive.white
    val factory: (Context) -> PlayerView = remember(
        context,
        exoPlayer,
        backgroundColor,
        resizeMode,
    ) {
        {
            // Some PlayerView options are read only from constructor attributes, hence the
            // attribute set from R.xml.player_view.
            PlayerView(context, getAttributeSetFromXml(context, R.xml.player_view)).apply {
                player = exoPlayer
                // No built-in controls; taps reach only the listener set in update.
                useController = false
                // The shutter color shows before the first frame renders.
                setShutterBackgroundColor(backgroundColor.toArgb())
                this.resizeMode = when (resizeMode) {
                    VideoPlayerResizeMode.ASPECT_FIT -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                    VideoPlayerResizeMode.FILL_HEIGHT_CROP_WIDTH -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    VideoPlayerResizeMode.FILL_BOUNDS_STRETCH -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                }
            }
        }
    }

    // 업데이트
    val update: (PlayerView) -> Unit = remember(onClick) {
        {
            if (onClick == null) {
                // Clearing the listener does not reset clickability, so it is turned off
                // explicitly.
                it.setOnClickListener(null)
                it.isClickable = false
            } else {
                it.setOnClickListener { onClick() }
                it.isClickable = true
            }
        }
    }

    // 플레이어 구성
    AndroidView(
        modifier = modifier,
        factory = factory,
        update = update
    )
}

/**
 * # getAttributeSetFromXml
 *
 * XML 리소스의 첫 시작 태그 위치에서 [AttributeSet]을 생성합니다.
 */
private fun getAttributeSetFromXml(context: Context, xmlResId: Int): AttributeSet {
    val xml: XmlResourceParser = context.resources.getXml(xmlResId)
    try {
        // Xml.asAttributeSet reads the current element, so move to the first start tag; a file
        // with no element stops at END_DOCUMENT.
        while (xml.eventType != XmlPullParser.END_DOCUMENT && xml.eventType != XmlPullParser.START_TAG) {
            xml.next()
        }
    } catch (e: Exception) {
        // 파싱 오류는 무시하고 현재 위치의 속성을 사용합니다.
    }
    return Xml.asAttributeSet(xml)
}
