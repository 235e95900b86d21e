@file:JvmName("MsZalvinixPushKt")

package com.melravel.app.modules.app.zalvinix.remote

import com.melravel.app.util.json.json
import com.melravel.app.util.json.toJsonElement
import com.melravel.libs.notification.responseItem.TcNotification
import kotlinx.serialization.builtins.nullable

fun Map<*, *>.deserializeNotificationPush(
    title: String? = null,
    message: String? = null,
): TcNotification.Push? {
    // ZALVINIX parsing is tried first; a non-null result skips generic decoding.
    MsZalvinixPush.from(
        payload = this,
        title = title,
        message = message,
    )?.let { return it.toTcNotificationPush() }

    // Not an ZALVINIX payload: fall back to decoding the map as a regular push
    return try {
        json.decodeFromJsonElement(
            TcNotification.Push.serializer().nullable,
            toJsonElement(),
        )
    } catch (e: Exception) {
        // A decode failure is reported the same way as a non-push map.
        null
    }
}

internal fun Map<*, *>.firstNonBlankValue(vararg keys: String): String? =
    keys.firstNotNullOfOrNull { key -> stringValue(key)?.takeIf(String::isNotBlank) }

/**
 * Non-string values are turned into text with toString().
 */
internal fun Map<*, *>.stringValue(key: String): String? =
    this[key]?.toString()

/**
 * Replaces a null or blank receiver with the fallback, which may itself be null or blank.
 */
internal fun String?.orIfBlank(fallback: String?): String? =
    takeIf { !it.isNullOrBlank() } ?: fallback
