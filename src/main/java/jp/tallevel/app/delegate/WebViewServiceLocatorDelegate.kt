/*
 * Provides the web view listener list and calls WebViewServiceLocatorSupporter.initialize when the
 * object is first initialized. Each read of addOnMGReWebViewListeners builds a new list. The list
 * holds the interface's default listeners, then a tenant listener, then a face listener only when
 * face is enabled.
 */
package jp.tallevel.app.delegate

import jp.tallevel.app.web.FaceWebViewListener
import jp.tallevel.app.web.MGReTenantWebViewListener
import jp.tallevel.face.FaceUtils
import jp.tallevel.servicelocator.WebViewServiceLocator
import jp.tallevel.webview.MGReWebViewListener

object WebViewServiceLocatorDelegate : WebViewServiceLocator {

    init {
        WebViewServiceLocatorSupporter.initialize()
    }

    override val addOnMGReWebViewListeners: List<MGReWebViewListener>
        get() {
            val listeners = mutableListOf<MGReWebViewListener>()
            // Calls the interface's own default getter, so its listeners come before the ones
            // added here.
            listeners.addAll(super<WebViewServiceLocator>.addOnMGReWebViewListeners)

            val mgreTenantWebViewListener = MGReTenantWebViewListener()
            listeners.add(mgreTenantWebViewListener)

            if (FaceUtils.useFace) {
                val faceWebViewListener = FaceWebViewListener()
                listeners.add(faceWebViewListener)
            }

            return listeners
        }
}
