/*
 * Draws a close button as a filled circle with an X across it, sized in density-independent units
 * around the view's centre. Both constructors build the same fill and round-capped stroke paints.
 * The attribute-set constructor also lets the icon_color attribute of the ZalvinixStyle styleable
 * override the default icon colour, and onDraw applies that colour on every draw.
 */
package jp.co.zalvinix.messaging.android.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import jp.co.zalvinix.messaging.android.R

class CloseButton : View {

    private val backgroundPaint: Paint
    private val iconPaint: Paint
    private var iconColor: Int
    private val density: Float

    constructor(context: Context) : super(context) {
        setWillNotDraw(false)
        iconColor = context.getColor(R.color.iam_close_button_icon)
        density = context.resources.displayMetrics.density

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.iam_close_button_background)
        }

        iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = density * 1.5f
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setWillNotDraw(false)
        iconColor = context.getColor(R.color.iam_close_button_icon)
        density = context.resources.displayMetrics.density

        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = context.getColor(R.color.iam_close_button_background)
        }

        iconPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.ROUND
            strokeWidth = density * 1.5f
        }

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ZalvinixStyle, 0, 0)
        try {
            iconColor = a.getColor(
                R.styleable.ZalvinixStyle_icon_color,
                context.getColor(R.color.iam_close_button_icon)
            )

        } finally {
            // The typed array is recycled in finally so it is released even if reading the colour
            // throws.
            a.recycle()
        }

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The radius is 12dp and the arm offset is 5dp. On a density-2.0 screen the circle has a
        // 24px radius, each diagonal spans 20px on both axes, and the strokes are 3px wide.
        val r = 12f * density

        canvas.drawCircle(cx, cy, r, backgroundPaint)

        // The colour is copied into the paint at draw time because iconColor can be replaced after
        // the paint is created.
        iconPaint.color = iconColor
        val offset = 5f * density
        canvas.drawLine(cx - offset, cy - offset, cx + offset, cy + offset, iconPaint)
        canvas.drawLine(cx + offset, cy - offset, cx - offset, cy + offset, iconPaint)
    }
}
