/*
 * Wraps a string in an unlabeled plain-text ClipData for the Compose clipboard.
 */
package com.melravel.app.util.clipboard

import android.content.ClipData
import androidx.compose.ui.platform.ClipEntry

fun clipEntryOf(value: String): ClipEntry {
    val clipData = ClipData.newPlainText(null, value)
    return ClipEntry(clipData)
}
