/*
 * Customizes the membership plugin by supplying its toolbar menu, opening the point menu screen
 * when the point item is tapped, and opening a fixed web page when the cart icon is tapped.
 */
package jp.tallevel.app.bottomtabs

import android.content.Context
import android.net.Uri
import android.view.MenuItem

import jp.tallevel.app.MyApplication
import jp.tallevel.app.R
import jp.tallevel.app.ui.membership.pointmenu.PointMenuActivity
import jp.tallevel.membership.MembershipModule
import jp.tallevel.webview.ui.MGReWebViewActivity

/**
 * 会員プラグインカスタマイズ用
 */
object CustomMembershipModule : MembershipModule() {

  override val toolbarMenuId: Int
    get() = R.menu.toolbar_menu_membership

  override fun onOptionsItemSelected(item: MenuItem, context: Context?): Boolean {
    if (item.itemId == R.id.toolbar_item_membership_point) {
      // The point screen is started from whichever activity is current, and nothing opens if there
      // is none.
      MyApplication.instance.currentActivity?.let { activity ->
        PointMenuActivity.startActivity(activity, true)
      }
    }
    // Reached for every item, including the point item, so the superclass handling always runs and
    // decides the return value.
    return super.onOptionsItemSelected(item, context)
  }

  override fun onTapCartIcon(context: Context?): Boolean {
    // Returns true even when context is null and nothing is opened.
    context?.startActivity(MGReWebViewActivity.createIntent(Uri.parse("https://developer.android.com/")))
    return true
  }

  fun get() = this
}
