/*
 * Adds a query parameter only when its value is non-blank and the key is not already present.
 */
@file:JvmName("MsGetLoginWebInfoUseCaseKt")

package com.melravel.app.modules.app.auth.useCase

import com.melravel.libs.ui.utils.url.addUrlParameter

import io.ktor.http.Url

private fun hasQueryParameter(url: String, key: String): Boolean {
    // A URL that Ktor cannot parse counts as lacking the key, so the parameter is still appended.
    return kotlin.runCatching { Url(url) }.getOrNull()?.parameters?.get(key) != null
}

internal fun appendQueryParameterIfMissing(url: String, key: String, value: String): String {
    if (value.isBlank() || hasQueryParameter(url, key)) return url
    return url.addUrlParameter(key, value)
}
