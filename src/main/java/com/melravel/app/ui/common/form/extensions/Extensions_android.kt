/*
 * Converts full-width characters in a string to half-width using ICU transliteration.
 */
package com.melravel.app.ui.common.form.extensions

import android.icu.text.Transliterator

fun String.toHalf() : String {
    // 一括変換
    return Transliterator.getInstance("Fullwidth-Halfwidth").transliterate(this)
}
