/*
 * Routes a URI to where it should open after the user code is substituted. SSO or WebView sites,
 * or forced requests, go to MGReWebViewActivity. Otherwise an Activity context first tries a
 * matching external app, then the Facebook app, and finally falls back to a Custom Tab.
 * openWebSiteViaDeeplink opens the WebView only for display-domain matches and otherwise shows an
 * error dialog, which needs a FragmentManager from the context.
 */
package jp.tallevel.core.toolkit.net

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri

import androidx.fragment.app.FragmentManager

import jp.tallevel.core.R
import jp.tallevel.core.toolkit.openUrlInChromeCustomTabs
import jp.tallevel.core.toolkit.log.MGReLogger
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.toolkit.widget.AlertDialogFragment
import jp.tallevel.core.ui.util.MGReViewUtils
import jp.tallevel.datamodel.extensions.canLaunchFacebookApp
import jp.tallevel.datamodel.extensions.facebookIntent
import jp.tallevel.datamodel.extensions.hasLaunchApp
import jp.tallevel.webview.MGReSsoUtils
import jp.tallevel.webview.MGReWebViewNavigationType
import jp.tallevel.webview.ui.MGReWebViewActivity

/**
 * WebSite開く処理をグルーピングする
 */
object MGReWebHandler {
    /**
     * アプリ内で開くURLパターンに応じてWeb Siteを開き、何らかのActivityが起動した場合にはtrueを返す。
     * @param forceWebView trueの場合はAndroid WebViewで開く。
     */
    fun openWebSite(
        context: Context,
        uri: Uri,
        navigationType: MGReWebViewNavigationType = MGReWebViewNavigationType.MENU_NAVIGATION,
        title: String? = null,
        forceWebView: Boolean = false
    ): Boolean {
        // find and replace
        val replacedUri = uri.replaceWithUserCode()
        // Site matching uses the substituted URI, so patterns see the real code rather than the
        // placeholder.
        val uriStr = replacedUri.toString()
        if (
            MGReSsoUtils.isSsoSite(uriStr) ||
            MGReSsoUtils.isWebViewSite(uriStr) ||
            forceWebView
        ) {
            // This branch sits outside the try, so an exception from startActivity here propagates
            // to the caller.
            context.startActivity(
                MGReWebViewActivity.createIntent(
                    url = replacedUri,
                    navigationType = navigationType,
                    title = title
                )
            )
            return true
        } else {
            try {
                // A bare scheme with no host skips app matching and goes straight to a Custom Tab;
                // true only if that launch succeeded.
                if (replacedUri.toString() == "https://" || replacedUri.toString() == "http://") {
                    return context.openUrlInChromeCustomTabs(replacedUri).isSuccess
                }

                // アプリ内で開くURLがあればAction_viewで起動してtrueを返す。
                // アプリ内で開くURLが無ければ
                // 以降通常処理を行う
                if (context is Activity) {
                    // The app lookups need an Activity; any other context skips to the Custom Tab
                    // at the end.
                    if (replacedUri.hasLaunchApp(context)) {
                        MGReViewUtils.startActivityForActionView(context, replacedUri)
                        return true
                    } else if (replacedUri.canLaunchFacebookApp(context)) {
                        try {
                            val intent = replacedUri.facebookIntent()
                            context.startActivity(intent)
                            return true
                        } catch (e: Exception) {
                            // A failed Facebook launch is only logged, and control falls through
                            // to the Custom Tab instead of returning false.
                            MGReLogger.w(e)
                        }
                    }
                }
                // openUrlInChromeCustomTabs catches its own errors, so the
                // ActivityNotFoundException handler mainly covers the external-app launch above.
                return context.openUrlInChromeCustomTabs(replacedUri).isSuccess
            } catch (e: ActivityNotFoundException) {
                MGReLogger.w(e)
            }

            // Reached only after an ActivityNotFoundException was caught and logged.
            return false
        }
    }

    /**
     * スキームがDeeplinkになっているURLからWebViewを開く
     */
    fun openWebSiteViaDeeplink(
        context: Context,
        uri: Uri,
        navigationType: MGReWebViewNavigationType = MGReWebViewNavigationType.MENU_NAVIGATION
    ) {
        // find and replace
        val replacedUri = uri.replaceWithUserCode()
        val uriStr = replacedUri.toString()

        // Without a FragmentManager the method does nothing, even for URIs the WebView could show.
        val fragmentManager: FragmentManager = MGReViewUtils.getFragmentManager(context)
            ?: return

        if (MGReSsoUtils.isMatchWebViewDisplayDomain(uriStr)) {
            context.startActivity(
                MGReWebViewActivity.createIntent(
                    url = replacedUri,
                    navigationType = navigationType
                )
            )
        } else {
            // WebViewで表示できないURLが連携された場合に表示するアラートを表示
            if (fragmentManager.isDestroyed) {
                // A destroyed manager cannot host the dialog, so the alert is skipped.
                return
            }
            val fragment = AlertDialogFragment.newInstance(ResourceUtils.getString(R.string.error_can_not_display))

            // The positive button only closes the dialog; no further action is taken.
            fragment.setDialogListener(object : AlertDialogFragment.DialogListener {
                override fun onPositiveButtonClicked() {
                    fragment.dismiss()
                }
            })
            fragment.show(fragmentManager, null)
        }
        return
    }
}
