/*
 * Carries a message's optional title and body plus its string key-value data.
 */
package com.melravel.app.modules.notification

data class RemoteMessage(
    val title: String?,
    val body: String?,
    val data: Map<String, String>
)
