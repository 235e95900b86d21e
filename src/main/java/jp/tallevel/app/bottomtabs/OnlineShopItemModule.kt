/*
 * Sets up the online-shop tab: its root fragment is a web view on the store URL, and it shows a
 * cart icon that opens the cart URL in a web view activity. URIs with the store host go to the
 * page-move listener, and every other host is left to ItemModule.
 */
package jp.tallevel.app.bottomtabs

import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import jp.co.lanches.engagementanalytics.ScreenView
import jp.tallevel.app.R
import jp.tallevel.app.webviewtab.CustomMGReWebViewFragment
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.util.UriPageMoveListener
import jp.tallevel.item.ItemModule
import jp.tallevel.webview.ui.MGReWebViewActivity

/**
 * オンラインショップ画面 WebView
 */
class OnlineShopItemModule : ItemModule() {
  fun get() = this

  override val isShowCartIcon: Boolean
    get() = true

  /**
   * Built on every call rather than kept, with the store URL and a ScreenView named for the store
   * screen.
   */
  override fun getRootFragment(): Fragment =
    CustomMGReWebViewFragment.newInstance(
      ResourceUtils.getString(R.string.store_url),
      ScreenView(ResourceUtils.getString(R.string.ea_store_screen_name))
    )

  override val bottomNavigationMenuId: Int
    get() = R.menu.bottom_menu_online_shop

  /**
   * For the store host, null is passed for the host and URL, leaving only the menu_item id and the
   * Uri. Other hosts are not rejected here but handed to ItemModule's own onTargetUri, so its
   * result is returned.
   */
  override fun onTargetUri(uriPageMoveListener: UriPageMoveListener, hostName: String, uri: Uri): Boolean =
    if (ResourceUtils.getString(R.string.app_host_web_view_store) == hostName) {
      uriPageMoveListener.moveUriEvent(
        null,
        null,
        R.id.menu_item,
        uri
      )
      true
    } else {
      super.onTargetUri(uriPageMoveListener, hostName, uri)
    }

  override fun onTapCartIcon(context: Context?): Boolean {
    context?.startActivity(
      MGReWebViewActivity.createIntent(
        Uri.parse(ResourceUtils.getString(R.string.cart_url)),
        ScreenView(ResourceUtils.getString(R.string.ea_cart_screen_name))
      )
    )
    // Reports the tap as handled even when context is null and no activity starts.
    return true
  }
}
