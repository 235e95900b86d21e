/*
 * Extends GAManager so that every tracked analytics event is also checked for a bottom-tab
 * selection. For three known tabs, the event is forwarded to AppsFlyer under a tab-specific event
 * name. Other events are only tracked by the base class.
 */
package jp.tallevel.app.manager.ga

import com.appsflyer.AppsFlyerLib
import jp.co.lanches.engagementanalytics.Event
import jp.tallevel.app.R
import jp.tallevel.core.MGReBaseApplication
import jp.tallevel.core.manager.ga.GAManager
import jp.tallevel.core.toolkit.str.ResourceUtils

open class CustomizedGAManager : GAManager() {

    override fun trackingEvent(event: Event, faAutoSend: Boolean) {
        // The base tracking always runs first, and the AppsFlyer send is only an addition.
        super.trackingEvent(event, faAutoSend)
        sendAfBottomTabEvent(event)
    }

    private fun sendAfBottomTabEvent(event: Event) {
        // Category and action are compared with localized resource strings, looked up again on
        // each event.
        if (event.category != ResourceUtils.getString(R.string.ea_bottomtab_item_select_category)
            || event.action != ResourceUtils.getString(R.string.ea_bottomtab_item_select_action)) {
            return
        }
        // Maps the tab's title to an AppsFlyer event name; any other tab gives null and sends
        // nothing.
        val label = when (event.label) {
            ResourceUtils.getString(R.string.content_title) -> ResourceUtils.getString(R.string.af_topics_view)

            ResourceUtils.getString(R.string.store_title) -> ResourceUtils.getString(R.string.af_shop_view)

            ResourceUtils.getString(R.string.membership_title) -> ResourceUtils.getString(R.string.af_members_view)

            else -> null
        }
        if (label != null) {
            // Logged with an empty parameter map, under the application context.
            AppsFlyerLib.getInstance().logEvent(MGReBaseApplication.getAppContext(), label, hashMapOf())
        }
    }
}
