package com.melravel.app.util.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.melravel.app.util.deeplink.DeepLinkEmitter
import com.melravel.libs.core.util.context.ContextWrapper

internal fun openExternalScheme(url: String, contextWrapper: ContextWrapper): Boolean {
    if (DeepLinkEmitter.emitIfAppDeepLink(url)) {
        return true
    }

    return try {
        if (url.startsWith("intent://", ignoreCase = true)) {
            openIntentScheme(url, contextWrapper)
        } else {
            openActionView(url, contextWrapper)
        }
    } catch (e: Exception) {
        false
    }
}

private fun openIntentScheme(url: String, contextWrapper: ContextWrapper): Boolean {
    val context = contextWrapper.context
    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
        // NEW_TASK lets the start work even when the wrapped context is not an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Web content may only reach browsable activities, not explicit components
        addCategory(Intent.CATEGORY_BROWSABLE)
        component = null
        selector = null
    }

    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
        if (!fallbackUrl.isNullOrBlank()) return openActionView(fallbackUrl, contextWrapper)

        val packageName = intent.`package`
        if (!packageName.isNullOrBlank()) {
            openActionView("market://details?id=$packageName", contextWrapper)
        } else {
            false
        }
    }
}

private fun openActionView(url: String, contextWrapper: ContextWrapper): Boolean {
    val context = contextWrapper.context
    // NEW_TASK is set for the same reason as in openIntentScheme: the wrapped context may not be
    // an Activity.
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    return try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        false
    }
}
