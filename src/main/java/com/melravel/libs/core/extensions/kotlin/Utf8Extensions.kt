package com.melravel.libs.core.extensions.kotlin

import io.ktor.http.decodeURLPart
import io.ktor.http.encodeURLParameter

/**
 * Percent-encodes the UTF-8 bytes of this string for use in a URL (spaces as %20).
 */
fun String.encodeUtf8(): String = this.encodeURLParameter()

/**
 * Reverses encodeUtf8: percent-escapes become the UTF-8 text they stand for.
 */
fun String.decodeUtf8(): String = this.decodeURLPart()
