/*
 * Interface through which callers set, toggle, restore and query screen brightness.
 */
package com.melravel.app.util.brightness

interface BrightnessController {
    fun setBrightness(level: Float)
    fun restoreBrightness()
    fun switchBrightness()
    fun isBrightnessChanged(): Boolean
    fun isMaxBrightness(): Boolean
}
