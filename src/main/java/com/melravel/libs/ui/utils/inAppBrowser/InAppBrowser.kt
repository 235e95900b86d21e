package com.melravel.libs.ui.utils.inAppBrowser

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.melravel.libs.core.util.context.ContextWrapper

/**
 * [url] 을 앱 안의 브라우저(Custom Tabs)로 엽니다.
 * Custom Tabs 를 처리할 브라우저가 없으면 일반 브라우저로 엽니다.
 */
fun inAppBrowser(url: String, contextWrapper: ContextWrapper) {
    val context = contextWrapper.context
    val uri = Uri.parse(url)
    val customTabsIntent = CustomTabsIntent.Builder()
        .setShowTitle(true)
        .build()
        .apply { intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    try {
        customTabsIntent.launchUrl(context, uri)
    } catch (_: ActivityNotFoundException) {
        val viewIntent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(viewIntent)
        } catch (_: ActivityNotFoundException) {
            // No app can open the URL; nothing is opened.
        }
    }
}
