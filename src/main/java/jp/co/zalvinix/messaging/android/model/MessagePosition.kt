package jp.co.zalvinix.messaging.android.model

import android.view.Gravity

/**
 * Where a popup banner is placed on the screen; gravity is the FrameLayout gravity used for it.
 */
enum class MessagePosition(val gravity: Int) {
    TOP_LEFT(Gravity.TOP or Gravity.START),
    TOP(Gravity.TOP or Gravity.CENTER_HORIZONTAL),
    TOP_RIGHT(Gravity.TOP or Gravity.END),
    CENTER_LEFT(Gravity.CENTER_VERTICAL or Gravity.START),
    CENTER(Gravity.CENTER),
    CENTER_RIGHT(Gravity.CENTER_VERTICAL or Gravity.END),
    BOTTOM_LEFT(Gravity.BOTTOM or Gravity.START),
    BOTTOM(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL),
    BOTTOM_RIGHT(Gravity.BOTTOM or Gravity.END);

    companion object {
        /** Parses a layout location such as "bottom" or "top_left"; unknown values give TOP. */
        fun parse(raw: String): MessagePosition = PositionParser.parse(raw)

        /** Every position, each with its own banner queue. */
        fun getAll(): List<MessagePosition> = entries
    }
}
