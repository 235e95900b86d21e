/*
 * Claims app URIs whose host equals the cart host string and answers them by opening the cart URL
 * in a web view activity, paired with a ScreenView built from the cart screen name; one shared
 * instance is reached through get.
 */
package jp.tallevel.app.bottomtabs

import android.app.Activity
import android.content.Intent
import android.net.Uri

import jp.co.lanches.engagementanalytics.ScreenView
import jp.tallevel.app.R
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.util.UriModelListener
import jp.tallevel.core.ui.util.UriPageMoveListener
import jp.tallevel.webview.ui.MGReWebViewActivity

/**
 * カート画面 WebView
 */
class CartWebViewModule : UriModelListener {
  companion object {
    private var instance: CartWebViewModule? = null

    /**
     * Creates the instance on the first call and returns the same one afterwards; the second null
     * check inside the lock stops two threads that both saw null from each creating an instance.
     */
    fun get(): CartWebViewModule = instance ?: synchronized(this) {
      instance ?: CartWebViewModule().also { instance = it }
    }
  }

  override fun getTargetUriId(): Int = R.string.app_host_cart

  /**
   * No detail intent is offered, so the cart screen is opened only through onTargetUri.
   */
  override fun getTargetDetailIntent(
    activity: Activity?,
    hostName: String?,
    detailId: String?
  ): Intent? = null

  /**
   * Returns true only when the host equals the cart host resource, after starting the activity;
   * any other host returns false and starts nothing.
   */
  override fun onTargetUri(uriPageMoveListener: UriPageMoveListener, hostName: String, uri: Uri): Boolean =
    if(ResourceUtils.getString(getTargetUriId()) == hostName) {
      uriPageMoveListener.activity.startActivity(
        MGReWebViewActivity.createIntent(
          Uri.parse(ResourceUtils.getString(R.string.cart_url)),
          ScreenView(ResourceUtils.getString(R.string.ea_cart_screen_name))
        )
      )
      true
    } else false
}
