/*
 * Item tab module: gives the tab's root fragment, bottom menu and host string, and turns URIs into
 * navigation. onTargetUri claims the barcode-scan host and the item host, sending URIs with a
 * category or item id to the item tab. A bare item-host URI switches tabs, or opens the category
 * list when this module isn't a bottom module. getTargetDetailIntent posts an event for barcode
 * scan and otherwise builds a search-results or item-detail intent from the numeric id in the
 * detail string.
 */
package jp.tallevel.item

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.fragment.app.Fragment
import jp.tallevel.app.event.InvokeItemBarcodeScanActivityEvent
import jp.tallevel.core.R
import jp.tallevel.core.TabModule
import jp.tallevel.core.manager.UriPageMoveManager
import jp.tallevel.core.toolkit.rx.RxEventBus
import jp.tallevel.core.toolkit.str.ResourceUtils
import jp.tallevel.core.ui.util.UriModelListener
import jp.tallevel.core.ui.util.UriPageMoveListener
import jp.tallevel.item.ui.category.ItemCategoryListActivity
import jp.tallevel.item.ui.category.ItemCategoryListFragment
import jp.tallevel.item.ui.itemdetail.ItemDetailActivity
import jp.tallevel.item.ui.searchresults.ItemSearchResultsActivity

open class ItemModule : TabModule, UriModelListener {
    companion object {
        private var instance: ItemModule? = null

        fun get(): ItemModule {
            // Checks again inside the lock before creating, so the shared instance is created
            // lazily on first use.
            return instance ?: synchronized(this) {
                instance ?: ItemModule().also { instance = it }
            }
        }
    }

    override val rootFragment: Fragment
        get() = ItemCategoryListFragment.newInstance()

    override val bottomNavigationMenuId: Int
        get() = R.menu.bottom_menu_item

    override val targetUriId: Int
        get() = R.string.app_host_item

    override fun onTargetUri(uriPageMoveListener: UriPageMoveListener, hostName: String, uri: Uri): Boolean {
        // The barcode-scan host is always claimed, but the tab moves only when this module is in
        // the bottom navigation.
        if (ResourceUtils.getString(R.string.app_host_item_barcode_scan) == hostName) {
            if (UriPageMoveManager.containsBottomModules(this.javaClass)) {
                uriPageMoveListener.moveUriEvent(uri.host, "$uri", R.id.menu_item, uri)
            }
            return true
        }
        if (ResourceUtils.getString(targetUriId) == hostName) {
            val itemCategoryId = ResourceUtils.getString(R.string.item_category_id_param)
            // A category or item id parameter forwards the host and full URI string, so the tab
            // can open that target.
            if (uri.queryParameterNames.contains(itemCategoryId)) {
                uriPageMoveListener.moveUriEvent(uri.host, "$uri", R.id.menu_item, uri)
                return true
            }
            val itemId = ResourceUtils.getString(R.string.item_item_id_param)
            if (uri.queryParameterNames.contains(itemId)) {
                uriPageMoveListener.moveUriEvent(uri.host, "$uri", R.id.menu_item, uri)
                return true
            }
            // With neither id, the tab is switched with a null host and string; outside bottom
            // navigation the category list activity opens instead.
            if (UriPageMoveManager.containsBottomModules(this.javaClass)) {
                uriPageMoveListener.moveUriEvent(null, null, R.id.menu_item, uri)
            } else {
                uriPageMoveListener.getActivity().startActivity(ItemCategoryListActivity.createIntent())
            }
            return true
        } else {
            // Any other host returns false, leaving the URI unhandled here.
            return false
        }
    }

    override fun getTargetDetailIntent(activity: Activity, hostName: String, detailId: String): Intent? {
        if (hostName == ResourceUtils.getString(R.string.app_host_item_barcode_scan)) {
            // Barcode scan is started through the event bus, so no intent is returned.
            RxEventBus.post(InvokeItemBarcodeScanActivityEvent())
            return null
        }
        if (hostName != ResourceUtils.getString(targetUriId)) {
            return null
        }
        // detailId is parsed as a URI; the category id is checked first, so a URI with both ids
        // opens search results.
        val uri = Uri.parse(detailId)
        uri.getQueryParameter(ResourceUtils.getString(R.string.item_category_id_param))?.run {
            // A non-numeric value such as "abc" gives null and falls through to the item id check;
            // "12" gives 12L.
            this.toLongOrNull()?.let {
                return ItemSearchResultsActivity.createIntent(it)
            }
        }
        uri.getQueryParameter(ResourceUtils.getString(R.string.item_item_id_param))?.run {
            this.toLongOrNull()?.let {
                return ItemDetailActivity.createIntent(it)
            }
        }
        // Returned when neither parameter holds a number.
        return null
    }

    override fun onAdvanceSelectTab(): Boolean {
        // Always allows the tab to be selected.
        return true
    }
}
