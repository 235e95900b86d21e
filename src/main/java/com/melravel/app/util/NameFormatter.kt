/*
 * Builds a display name from last and first names, using a default when both are empty.
 */
package com.melravel.app.util

object NameFormatter {
    fun formatDisplayName(
        lastName: String,
        firstName: String,
        defaultValue: String = "ゲスト",
    ): String =
        when {
            // Last name comes first, joined by a full-width space.
            lastName.isNotEmpty() && firstName.isNotEmpty() -> "$lastName　$firstName"
            lastName.isNotEmpty() -> lastName
            firstName.isNotEmpty() -> firstName
            else -> defaultValue
        }
}
