// Stand-in for io.github.kevinnzou:compose-webview-multiplatform (not served by any registry here):
// cookies, handed on to android.webkit.CookieManager.
package com.multiplatform.webview.cookie

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

data class Cookie(
    val name: String,
    val value: String,
    val domain: String? = null,
    val path: String? = null,
    val expiresDate: Long? = null,
    val isSessionOnly: Boolean = false,
    val sameSite: HTTPCookieSameSitePolicy? = null,
    val isSecure: Boolean? = null,
    val isHttpOnly: Boolean? = null,
    val maxAge: Long? = null,
) {
    enum class HTTPCookieSameSitePolicy { NONE, LAX, STRICT }

    /** The Set-Cookie header form that android.webkit.CookieManager takes. */
    fun toHeaderString(): String = buildString {
        append("$name=$value")
        domain?.let { append("; Domain=$it") }
        path?.let { append("; Path=$it") }
        expiresDate?.let { append("; Expires=${httpDate(it)}") }
        maxAge?.let { append("; Max-Age=$it") }
        if (isSecure == true) append("; Secure")
        if (isHttpOnly == true) append("; HttpOnly")
        sameSite?.let { append("; SameSite=${it.name.lowercase().replaceFirstChar(Char::uppercase)}") }
    }

    private fun httpDate(millis: Long): String =
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("GMT") }
            .format(Date(millis))
}

interface CookieManager {
    suspend fun setCookie(url: String, cookie: Cookie)
    suspend fun getCookies(url: String): List<Cookie>
    suspend fun removeAllCookies()
    suspend fun removeCookies(url: String)
}

/** The app-wide cookie store of android.webkit. */
object AndroidCookieManager : CookieManager {
    private val manager get() = android.webkit.CookieManager.getInstance()

    override suspend fun setCookie(url: String, cookie: Cookie) {
        suspendCoroutine { continuation ->
            manager.setCookie(url, cookie.toHeaderString()) { continuation.resume(Unit) }
        }
    }

    override suspend fun getCookies(url: String): List<Cookie> =
        manager.getCookie(url).orEmpty()
            .split(";")
            .map { it.trim() }
            .filter { it.contains("=") }
            .map { pair -> pair.split("=", limit = 2).let { (name, value) -> Cookie(name = name, value = value) } }

    override suspend fun removeAllCookies() {
        suspendCoroutine { continuation ->
            manager.removeAllCookies { continuation.resume(Unit) }
        }
    }

    override suspend fun removeCookies(url: String) {
        // android.webkit has no per-URL removal: each cookie of the URL is expired instead.
        getCookies(url).forEach { cookie ->
            setCookie(url, cookie.copy(value = "", expiresDate = 0L))
        }
    }
}
