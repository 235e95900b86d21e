/*
 * Pairs optional string codes with Compose alignments.
 */
package com.melravel.libs.notification.provider

import androidx.compose.ui.Alignment

enum class ModalPosition(
    internal val value: String?,
    internal val alignment: Alignment,
) {
    TOP("0", Alignment.TopCenter),
    CENTER("1", Alignment.Center),
    BOTTOM("2", Alignment.BottomCenter),
    NONE(null, Alignment.Center),
    ;

    internal companion object {
        /**
         * Any unmatched code, such as "5", falls back to NONE, which is still centered.
         */
        internal fun toEnum(value: String) = entries.firstOrNull { it.value == value } ?: NONE
    }
}
