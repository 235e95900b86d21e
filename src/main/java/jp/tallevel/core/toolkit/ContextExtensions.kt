/*
 * Opens a URI outside the app, either through an ACTION_VIEW intent or a Chrome Custom Tab, after
 * putting the user code into it. Each variant wraps its work in runCatching, logs any failure as a
 * warning, and returns the Result so callers can check isSuccess. The String overloads parse the
 * text with toUri and delegate to the Uri versions.
 */
package jp.tallevel.core.toolkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.net.toUri

import jp.tallevel.core.toolkit.customtabsclient.ChromeCustomTabsHelper
import jp.tallevel.core.toolkit.customtabsclient.launchUri
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.net.replaceWithUserCode
import jp.tallevel.core.ui.util.MGReViewUtils

/**
 * Contextの拡張関数グルーピング
 */

/**
 * システムのブラウザ(インテント)でアプリ外でURLを表示
 */
@JvmOverloads
fun Context.openUrlInSystemBrowser(uri: Uri): Result<Unit> {
    val result = runCatching {
        val replacedUri = uri.replaceWithUserCode()
        val intent = Intent(Intent.ACTION_VIEW, replacedUri)
        // A non-Activity context has no task of its own to launch into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK when starting an activity from it.
        if (this !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        MGReViewUtils.startActivityForActionViewIntent(this, intent)
    }
    result.exceptionOrNull()?.let { MGReLogger.w(it) }
    return result
}

/**
 * システムのブラウザ(インテント)でアプリ外でURLを表示
 */
@JvmOverloads
fun Context.openUrlInSystemBrowser(url: String): Result<Unit> =
    this.openUrlInSystemBrowser(url.toUri())

/**
 * ChromeCustomTabsを使用してURLを表示
 */
@JvmOverloads
fun Context.openUrlInChromeCustomTabs(uri: Uri): Result<Unit> {
    val result = runCatching {
        val replacedUri = uri.replaceWithUserCode()
        val intent =
            when (this) {
                is Activity -> ChromeCustomTabsHelper.createCustomTabsIntentAffinity(this)
                else -> ChromeCustomTabsHelper.createCustomTabsIntent(this)
            }
        // If the helper returns null, the !! throws inside runCatching, so the caller gets a
        // failed Result rather than a crash.
        intent!!.launchUri(this, replacedUri)
    }
    result.exceptionOrNull()?.let { MGReLogger.w(it) }
    return result
}

/**
 * ChromeCustomTabsを使用してURLを表示
 */
@JvmOverloads
fun Context.openUrlInChromeCustomTabs(url: String): Result<Unit> =
    this.openUrlInChromeCustomTabs(url.toUri())
