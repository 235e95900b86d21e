/*
 * Changes one Activity window's screen brightness by editing screenBrightness and assigning the
 * attributes back to the window, which is what applies the change.
 */
package com.melravel.app.util.brightness

import android.app.Activity

class AndroidBrightnessController(
    private val activity: Activity
) : BrightnessController {

    /**
     * Captured once at construction, so isBrightnessChanged compares against the level present
     * when this controller was created.
     */
    private var originalBrightness = activity.window.attributes.screenBrightness
    private val maxBrightness = 1.0f

    override fun setBrightness(level: Float) {
        activity.window.attributes = activity.window.attributes.apply {
            screenBrightness = level
        }
    }

    override fun restoreBrightness() {
        activity.window.attributes = activity.window.attributes.apply {
            screenBrightness = -1f // -1: 시스템 기본값
        }
    }

    override fun switchBrightness() {
        // Acts as a toggle: at 1.0 or above it returns to the system default (-1), otherwise it
        // jumps to full brightness.
        activity.window.attributes = activity.window.attributes.apply {
            if (isMaxBrightness()) {
                screenBrightness = -1f
            } else {
                screenBrightness = maxBrightness
            }
        }
    }

    override fun isBrightnessChanged(): Boolean {
        return activity.window.attributes.screenBrightness != originalBrightness
    }

    override fun isMaxBrightness(): Boolean {
        return activity.window.attributes.screenBrightness >= maxBrightness
    }
}
