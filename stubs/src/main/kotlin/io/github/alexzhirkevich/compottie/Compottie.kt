// Stand-in for io.github.alexzhirkevich:compottie (not served by any registry here). There is no
// Lottie renderer: the composition's size and timing are read from the JSON, its progress runs
// over that time as the real player's would (so callbacks on progress still fire), and the
// painter draws a plain placeholder shape of the animation's size.
package io.github.alexzhirkevich.compottie

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import org.json.JSONObject

class LottieComposition internal constructor(
    val width: Float,
    val height: Float,
    val durationMillis: Int,
)

sealed class LottieCompositionSpec {
    class JsonString(val jsonString: String) : LottieCompositionSpec()

    /**
     * Only the width, height, frame rate and in and out frames are read from the JSON, whereas
     * Compottie parses the whole animation, including its layers and shapes, which this stub
     * drops.
     */
    internal fun load(): LottieComposition = when (this) {
        is JsonString -> {
            val json = JSONObject(jsonString)
            val frameRate = json.optDouble("fr", 30.0).takeIf { it > 0 } ?: 30.0
            val frames = json.optDouble("op", 0.0) - json.optDouble("ip", 0.0)
            LottieComposition(
                width = json.optDouble("w", 0.0).toFloat(),
                height = json.optDouble("h", 0.0).toFloat(),
                durationMillis = (frames / frameRate * 1000).toInt().coerceAtLeast(1),
            )
        }
    }
}

class LottieCompositionResult internal constructor() : State<LottieComposition?> {
    override var value: LottieComposition? by mutableStateOf(null)
        internal set
    var error: Throwable? by mutableStateOf(null)
        internal set
    val isSuccess: Boolean get() = value != null
    val isFailure: Boolean get() = error != null
    val isLoading: Boolean get() = !isSuccess && !isFailure
}

@Composable
fun rememberLottieComposition(
    vararg keys: Any?,
    spec: suspend () -> LottieCompositionSpec,
): LottieCompositionResult {
    val result = remember(*keys) { LottieCompositionResult() }
    LaunchedEffect(result) {
        runCatching { spec().load() }
            .onSuccess { result.value = it }
            .onFailure { result.error = it }
    }
    return result
}

/** Runs 0 → 1 over the composition's duration, [iterations] times (Int.MAX_VALUE = forever). */
@Composable
fun animateLottieCompositionAsState(
    composition: LottieComposition?,
    iterations: Int = 1,
): State<Float> {
    val progress = remember { Animatable(0f) }
    LaunchedEffect(composition, iterations) {
        composition ?: return@LaunchedEffect
        var run = 0
        while (iterations == Int.MAX_VALUE || run < iterations) {
            progress.snapTo(0f)
            progress.animateTo(1f, tween(composition.durationMillis, easing = LinearEasing))
            run++
        }
    }
    return progress.asState()
}

/**
 * Unlike Compottie, whose painter renders the animation's frame at the given progress, this stub
 * ignores progress and only fills its bounds with a grey rounded rectangle.
 */
@Composable
fun rememberLottiePainter(
    composition: LottieComposition?,
    progress: () -> Float,
): Painter = remember(composition) { PlaceholderPainter(composition) }

private class PlaceholderPainter(private val composition: LottieComposition?) : Painter() {
    override val intrinsicSize: Size
        get() = composition?.takeIf { it.width > 0 && it.height > 0 }
            ?.let { Size(it.width, it.height) } ?: Size.Unspecified

    override fun DrawScope.onDraw() {
        if (composition == null) return
        drawRoundRect(
            color = Color(0xFFE0E0E0),
            cornerRadius = CornerRadius(size.minDimension / 8),
        )
    }
}
