/*
 * Configs carry a unique key and an optional deep-link path.
 */
package com.melravel.libs.ui.navigation.base

import com.melravel.libs.core.extensions.kotlin.StringExtensions.kebabCase
import com.melravel.libs.core.util.uuid.randomUUID

interface TcConfig {

    val uniqueKey: String

    companion object {

        fun generateUniqueKey(): String {
            // Companion hash plus random UUID, so each call returns a different key.
            return hashCode().toString() + "_" + randomUUID()
        }

        inline fun <reified Config : TcConfig> pathOf(): String {
            // Kebab-cased simple name; empty when the class has none.
            return Config::class.simpleName?.kebabCase().orEmpty()
        }
    }

    val deepLinkString: String?
        get() = null

    /**
     * Null by default; base "app" with link "home" gives "app/home".
     */
    fun toDeepLink(baseUrl: String): String? {
        val deepLink = deepLinkString
        if (deepLink != null) {
            return "$baseUrl/$deepLink"
        }
        return null
    }
}
