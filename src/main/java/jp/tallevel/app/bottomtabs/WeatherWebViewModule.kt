/*
 * Provides the weather tab: a web view fragment on the weather URL, its bottom menu, and handling
 * for URIs whose host is the weather host. One shared instance is reached through get, and
 * onAdvanceSelectTab returning true takes over tab selection.
 */
package jp.tallevel.app.bottomtabs

import android.app.Activity
import android.content.Intent
import android.net.Uri

import jp.co.lanches.engagementanalytics.ScreenView
import jp.tallevel.app.R
import jp.tallevel.app.webviewtab.CustomMGReWebViewFragment
import jp.tallevel.core.TabModule
import jp.tallevel.core.toolkit.UrlSchemeUtil
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.util.UriModelListener
import jp.tallevel.core.ui.util.UriPageMoveListener
import jp.tallevel.webview.ui.MGReWebViewFragment

/**
 * 天気画面 WebView
 */
class WeatherWebViewModule : TabModule, UriModelListener {
  companion object {
    private var instance: WeatherWebViewModule? = null

    /**
     * Lazily creates one instance; the re-check inside the lock keeps two racing first calls from
     * creating two instances.
     */
    fun get(): WeatherWebViewModule = instance ?: synchronized(this) {
      instance ?: WeatherWebViewModule().also { instance = it }
    }

    /**
     * Built again on each read, so every root fragment gets a new ScreenView from the current
     * screen-name string.
     */
    private val screenView: ScreenView
      get() = ScreenView(ResourceUtils.getString(R.string.ea_weather_screen_name))
  }

  val targetUrlScheme: String
    get() = UrlSchemeUtil.getSchemeWithSlashes() + ResourceUtils.getString(getTargetUriId())

  override fun getRootFragment(): MGReWebViewFragment = CustomMGReWebViewFragment.newInstance(
    ResourceUtils.getString(R.string.weather_url),
    screenView
  )

  override fun getBottomNavigationMenuId() = R.menu.bottom_menu_weather

  override fun getTargetUriId() = R.string.app_host_weather

  /**
   * Unlike the store module, this passes the URI's own host and full string along with
   * menu_weather and the Uri. Any other host returns false.
   */
  override fun onTargetUri(uriPageMoveListener: UriPageMoveListener, hostName: String, uri: Uri): Boolean {
    return if (ResourceUtils.getString(getTargetUriId()) == hostName) {
      uriPageMoveListener.moveUriEvent(
        uri.host,
        uri.toString(),
        R.id.menu_weather,
        uri
      )
      true
    } else {
      false
    }
  }

  /**
   * Weather offers no detail screen, so callers always get null.
   */
  override fun getTargetDetailIntent(
    activity: Activity?,
    hostName: String?,
    detailId: String?
  ): Intent? {
    return null
  }

  override fun onAdvanceSelectTab(): Boolean {
    // Tab選択イベントを横取りする。
    return true
  }
}
