/*
 * Maps setting names to cases. toEnum returns the case whose value equals the input, and returns
 * NONE for null or unmatched strings.
 */
package com.melravel.app.util.openSettings

enum class SettingType(internal val value: String) {
    NOTIFICATION(value = "notification"),
    LOCATION(value = "location"),
    CAMERA(value = "camera"),
    NONE(value = "");

    companion object {
        internal fun toEnum(value: String?): SettingType {
            return entries.find { it.value == value } ?: NONE
        }
    }
}
