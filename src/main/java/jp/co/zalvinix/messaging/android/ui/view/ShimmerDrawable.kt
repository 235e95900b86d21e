package jp.co.zalvinix.messaging.android.ui.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable

/**
 * Loading placeholder of IAMEmbeddedBannerView: a light grey box with a lighter band that sweeps
 * from left to right as [progress] goes from 0 to 1 (driven by the view's animator), like the
 * shimmer of the Compose banner.
 */
internal class ShimmerDrawable : Drawable() {
    var progress: Float = 0f

    private val basePaint = Paint().apply { color = 0xFFE0E0E0.toInt() }
    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun draw(canvas: Canvas) {
        val b = bounds
        canvas.drawRect(b, basePaint)
        // The band is 40% of the width and travels from fully off the left edge to fully off the
        // right one.
        val bandWidth = b.width() * 0.4f
        val startX = b.left + (b.width() + bandWidth) * progress - bandWidth
        bandPaint.shader = LinearGradient(
            startX, 0f, startX + bandWidth, 0f,
            intArrayOf(0x00FFFFFF, 0x33FFFFFF, 0x00FFFFFF),
            null,
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(startX, b.top.toFloat(), startX + bandWidth, b.bottom.toFloat(), bandPaint)
    }

    override fun setAlpha(alpha: Int) {
        basePaint.alpha = alpha
        bandPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        basePaint.colorFilter = colorFilter
        bandPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
