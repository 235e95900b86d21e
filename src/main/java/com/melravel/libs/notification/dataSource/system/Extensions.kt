/*
 * Turns a launching Intent's extras into a push notification for the notification center:
 * non-empty string extras become a string map, which is converted to JSON and decoded as
 * TcNotification.Push.
 */
package com.melravel.libs.notification.dataSource.system

import android.content.Intent
import android.os.Bundle

import com.melravel.libs.core.util.json.TcJson
import com.melravel.libs.notification.dataSource.system.center.TcNotificationCenter
import com.melravel.libs.notification.responseItem.TcNotification

import kotlinx.serialization.builtins.nullable

internal fun TcNotificationCenter.onMessageReceived(intent: Intent) {
    val extras = intent.extras ?: return
    val dataMap = extras.toMap() ?: return
    val push: TcNotification.Push = try {
        TcJson.json.decodeFromJsonElement(
            deserializer = TcNotification.Push.serializer().nullable,
            element = with(TcJson) { dataMap.toJsonElement() }
        )
    } catch (e: Exception) {
        // Any exception thrown while decoding drops the intent without reporting anything.
        null
    } ?: return

    onOpened(push)
    // Replacing the extras with an empty Bundle means the old payload is not found if the same
    // intent is read again.
    intent.replaceExtras(Bundle())
}

/**
 * 번들을 [Map] <[String], [String]>로 변환
 * */
private fun Bundle.toMap(): Map<String, String> {
    // getString gives null for non-string values, which become empty and are dropped below.
    val map = keySet().associateWith { getString(it).orEmpty() }
    val result = mutableMapOf<String, String>()

    for ((key, value) in map) {
        if (value.isNotEmpty()) {
            result[key] = value
        }
    }

    return result
}
