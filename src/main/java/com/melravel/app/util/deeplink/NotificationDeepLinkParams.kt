/*
 * Parses a notification deep link's parameters into a typed value, with code and contentCode
 * required and the other fields optional or defaulted.
 */
package com.melravel.app.util.deeplink

import com.melravel.libs.core.uiObject.TcDeepLink

internal data class NotificationDeepLinkParams(
    val code: String,
    val contentCode: String,
    val categoryCode: String?,
    val link: String?,
    val hasBody: Boolean,
) {
    companion object {
        /**
         * Returns null if code or contentCode is missing. An empty link becomes null, and hasBody
         * is true only for the text "true" in any letter case, so a missing value or "1" gives
         * false.
         */
        fun fromDeepLink(deepLink: TcDeepLink): NotificationDeepLinkParams? {
            val params = deepLink.parameters
            val code = params["code"] ?: return null
            val contentCode = params["contentCode"] ?: return null
            val categoryCode = params["category"]
            val link = params["link"]?.takeIf { it.isNotEmpty() }
            val hasBody = params["hasBody"]?.toBoolean() ?: false
            return NotificationDeepLinkParams(code, contentCode, categoryCode, link, hasBody)
        }
    }
}
