/*
 * Launches a Custom Tabs intent on a URI, marking the app as referrer for YouTube. It substitutes
 * the user code first, then sends an analytics web-open event for the URI actually opened.
 */
package jp.tallevel.core.toolkit.customtabsclient

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import jp.tallevel.core.manager.ga.EngagementAnalyticsUtil
import jp.tallevel.core.toolkit.net.replaceWithUserCode

/**
 * android.net.Uriを呼び出し元コンテキストのChromeCustomTabsで開く
 */
internal fun CustomTabsIntent.launchUri(context: Context, url: Uri) {
    // YouTubeを開くとき、インテントにreferrer情報をアタッチする
    if (url.host == "www.youtube.com") {
        intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
    }

    // find and replace
    val newUrl = url.replaceWithUserCode()
    this.launchUrl(context, newUrl)
    // The event is sent only after launchUrl returns, so a launch that throws sends no event.
    EngagementAnalyticsUtil.sendWebOpenEvent(newUrl)
}
