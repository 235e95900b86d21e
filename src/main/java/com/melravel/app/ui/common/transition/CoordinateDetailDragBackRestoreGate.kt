/*
 * Observable flag that, while set, makes shouldSkip true only when the current index equals the
 * initial index; reset sets it to a given value and markHandled clears it.
 */
package com.melravel.app.ui.common.transition

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class CoordinateDetailDragBackRestoreGate {
    var skipInitialSync by mutableStateOf(false)
        private set

    fun shouldSkip(currentIndex: Int, initialIndex: Int): Boolean {
        return skipInitialSync && currentIndex == initialIndex
    }

    internal fun reset(shouldSkip: Boolean) {
        skipInitialSync = shouldSkip
    }

    fun markHandled() {
        skipInitialSync = false
    }
}
