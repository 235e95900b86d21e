/*
 * Defines the snap tab. Its root screen is a web view fragment that loads the snap URL and is
 * tagged with a ScreenView named from a string resource. The tab also declares its bottom menu and
 * the URI host it claims. Incoming links are routed to the snap menu item only when their host
 * matches that string, and the tab supplies no detail intent.
 */
package jp.tallevel.app.webviewtab

import android.app.Activity
import android.content.Intent
import android.net.Uri
import jp.co.lanches.engagementanalytics.ScreenView
import jp.tallevel.app.R
import jp.tallevel.core.TabModule
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.util.UriModelListener
import jp.tallevel.core.ui.util.UriPageMoveListener
import jp.tallevel.webview.ui.MGReWebViewFragment

open class SnapWebViewModule : TabModule, UriModelListener {
    override fun getRootFragment(): MGReWebViewFragment {
        return CustomMGReWebViewFragment.newInstance(ResourceUtils.getString(R.string.snap_url),
                getScreenView())
    }

    override fun getBottomNavigationMenuId(): Int {
        return R.menu.bottom_menu_snap
    }

    override fun getTargetUriId(): Int {
        return R.string.app_host_snap
    }

    override fun onTargetUri(uriPageMoveListener: UriPageMoveListener, hostName: String, uri: Uri): Boolean {
        // targetUriId is the Kotlin property form of getTargetUriId, so this compares against
        // R.string.app_host_snap. On a match the listener gets the host, the full URI string and
        // the snap menu id, and the method returns true; otherwise it returns false.
        if (hostName == ResourceUtils.getString(targetUriId)) {
            uriPageMoveListener.moveUriEvent(uri.host, uri.toString(), R.id.menu_snap, uri)
            return true
        }
        return false
    }

    override fun getTargetDetailIntent(activity: Activity?, hostName: String?, detailId: String?): Intent? {
        return null
    }

    /**
     * Returns true unconditionally.
     */
    override fun onAdvanceSelectTab(): Boolean {
        return true
    }

    companion object {
        private fun getScreenView(): ScreenView {
            return ScreenView(ResourceUtils.getString(R.string.ea_snap_screen_name))
        }
    }
}
