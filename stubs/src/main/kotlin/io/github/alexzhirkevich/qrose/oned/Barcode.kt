/*
 * Stand-in for the barcode painter of io.github.alexzhirkevich:qrose (qrose-oned), which no
 * repository here serves. Only what the app calls is present: BarcodeType.EAN13 and
 * rememberBarcodePainter(data, type, onError). The bars are encoded by ZXing (com.google.zxing:core)
 * and drawn as solid rectangles across the painter's bounds.
 */
package io.github.alexzhirkevich.qrose.oned

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.oned.OneDimensionalCodeWriter

/** One-dimensional barcode formats. */
enum class BarcodeType(internal val writer: () -> OneDimensionalCodeWriter) {
    EAN13({ EAN13Writer() }),
}

/**
 * Remembers a painter drawing [data] as a [type] barcode. When [data] cannot be encoded (wrong
 * length, non-digits, bad check digit), the painter returned by [onError] is used instead.
 */
@Composable
fun rememberBarcodePainter(
    data: String,
    type: BarcodeType,
    brush: Brush = SolidColor(Color.Black),
    onError: (Throwable) -> Painter = { throw it },
): Painter {
    val modules = remember(data, type) {
        runCatching { type.writer().encode(data) }
    }
    return modules.fold(
        onSuccess = { remember(it, brush) { BarcodePainter(it, brush) } },
        onFailure = { onError(it) },
    )
}

private class BarcodePainter(
    private val modules: BooleanArray,
    private val brush: Brush,
) : Painter() {

    override val intrinsicSize: Size = Size.Unspecified

    override fun DrawScope.onDraw() {
        if (modules.isEmpty()) return
        val moduleWidth = size.width / modules.size
        var i = 0
        while (i < modules.size) {
            if (!modules[i]) {
                i++
                continue
            }
            // Neighbouring dark modules form one bar, drawn as a single rectangle.
            var end = i
            while (end < modules.size && modules[end]) end++
            drawRect(
                brush = brush,
                topLeft = Offset(i * moduleWidth, 0f),
                size = Size((end - i) * moduleWidth, size.height),
            )
            i = end
        }
    }
}
