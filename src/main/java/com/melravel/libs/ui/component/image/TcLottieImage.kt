package com.melravel.libs.ui.component.image

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import io.github.alexzhirkevich.compottie.LottieCompositionSpec
import io.github.alexzhirkevich.compottie.animateLottieCompositionAsState
import io.github.alexzhirkevich.compottie.rememberLottieComposition
import io.github.alexzhirkevich.compottie.rememberLottiePainter
import kotlinx.coroutines.flow.first

/**
 * compottie 기반 Lottie JSON 렌더링 컴포넌트.
 *
 * @param dataSource Lottie JSON 바이트 데이터
 * @param modifier Modifier
 * @param contentScale 이미지 스케일 방식 (기본값: Fit)
 * @param iterations 반복 횟수 (기본값: [Int.MAX_VALUE] 무한 반복, 1이면 1회만)
 * @param onFinished 재생 완료 콜백
 * @param onStarted 재생 시작 콜백 (progress > 0.1f일 때 호출)
 */
@Composable
fun TcLottieImage(
    dataSource: ByteArray?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    iterations: Int = Int.MAX_VALUE,
    onFinished: (() -> Unit)? = null,
    onStarted: (() -> Unit)? = null,
) {
    // Null data renders nothing, and neither callback ever fires.
    dataSource ?: return

    val (alpha, setVisible) = rememberSaveableImageAlpha()

    // ByteArray → LottieComposition (suspend)
    val composition = rememberLottieComposition(dataSource) {
        // decodeToString reads the bytes as UTF-8, and malformed sequences become replacement
        // characters.
        LottieCompositionSpec.JsonString(dataSource.decodeToString())
    }
    // This runs on every recomposition, so the image becomes visible as soon as the composition
    // loads.
    if (composition.isSuccess) setVisible(true)

    val progress by animateLottieCompositionAsState(
        composition = composition.value,
        iterations = iterations,
    )

    // onStarted runs once, the first time progress passes 0.1.
    val currentOnStarted by rememberUpdatedState(onStarted)
    LaunchedEffect(Unit) {
        snapshotFlow { progress > 0.1f }.first { it }
        currentOnStarted?.invoke()
    }
    LaunchedEffect(progress, onFinished) {
        // Exact comparison, so this fires only on frames where progress is exactly 1f.
        if (progress == 1f) onFinished?.invoke()
    }

    Image(
        painter = rememberLottiePainter(
            composition = composition.value,
            progress = { progress },
        ),
        contentDescription = "Lottie animation",
        contentScale = contentScale,
        modifier = modifier,
        alpha = alpha,
    )
}
