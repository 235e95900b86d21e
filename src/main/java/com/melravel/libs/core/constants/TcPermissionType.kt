/*
 * Device permission kinds, each tagged with a string key visible only inside the module.
 */
package com.melravel.libs.core.constants

/**
 * デバイスの権限のType一覧。
 */
enum class TcPermissionType(
    internal val value: String,
) : TcConstant {
    LOCATION("tcPermissionLocation"),
    NOTIFICATION("tcPermissionNotification"),
    CAMERA("tcPermissionCamera"),
    TRACKING("tcPermissionTracking"),
}
