/*
 * Sizes an image view from its drawable's proportions: the width follows the parent's measure spec
 * without growing past the drawable under AT_MOST, the height is that width times the drawable's
 * height-to-width ratio capped at 0.5, and the image is center-cropped into the box. With no
 * usable intrinsic size or a zero width, the standard image view measuring applies.
 */
package jp.co.zalvinix.messaging.android.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.min
import kotlin.math.roundToInt

class AspectRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val drawable = drawable
        val drawableWidth = drawable?.intrinsicWidth ?: 0
        val drawableHeight = drawable?.intrinsicHeight ?: 0

        val canUseAspectRatio = drawableWidth > 0 && drawableHeight > 0
        if (!canUseAspectRatio) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)

        val targetWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> parentWidth
            MeasureSpec.AT_MOST -> min(parentWidth, drawableWidth)
            else -> drawableWidth
        }

        if (targetWidth <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val aspectRatio = drawableHeight.toFloat() / drawableWidth

        // The cap keeps the height at no more than half the width. A 400x600 drawable (ratio 1.5)
        // in an exact 300px width measures 300x150, while a 400x100 drawable (ratio 0.25) measures
        // 300x75.
        val clampedAspectRatio = aspectRatio.coerceAtMost(0.5f)

        val targetHeight = (targetWidth.toFloat() * clampedAspectRatio).roundToInt()

        setMeasuredDimension(targetWidth, targetHeight)
    }
}
