/*
 * Helpers for reading query values from a Ktor Url and editing URL strings: each String helper
 * parses its receiver into a URLBuilder, changes its parameters or fragment, and renders the
 * result back to a string, so the calls can be chained.
 */
@file:JvmName("ExtensionsKt")

package com.melravel.libs.ui.utils.url

import com.melravel.libs.core.extensions.http.safeAppend

import io.ktor.http.URLBuilder
import io.ktor.http.Url

fun Url.getParameter(key: String): List<String> {
    // An absent key gives an empty list, never null.
    return parameters.getAll(key) ?: emptyList()
}

fun String.addGAParameter(
    utmSource: String,
    utmMedium: String,
    utmCampaign: String,
    utmTerm: String? = null,
    utmContent: String? = null,
): String {
    val builder = URLBuilder(this)
    builder.parameters.safeAppend(name = "utm_source", value = utmSource)
    builder.parameters.safeAppend(name = "utm_medium", value = utmMedium)
    builder.parameters.safeAppend(name = "utm_campaign", value = utmCampaign)
    builder.parameters.safeAppend(name = "utm_term", value = utmTerm)
    builder.parameters.safeAppend(name = "utm_content", value = utmContent)
    return builder.toString()
}

fun String.addUrlParameter(key: String, value: String): String {
    val builder = URLBuilder(this)
    builder.parameters.safeAppend(name = key, value = value)
    return builder.toString()
}

fun String.addFragment(value: String): String {
    val builder = URLBuilder(this)
    // Assigning the fragment replaces any fragment already present instead of appending to it.
    builder.fragment = value
    return builder.toString()
}
