/*
 * Forwards each tracking event name and its optional values, unchanged, to the web component's
 * AppsFlyer handler.
 */
package com.melravel.app.ui.components.screen.web

class AppsFlyerEventHandler(
    private val component: WebComponent.Base,
) : (String, Map<String, Any>?) -> Unit {
    override fun invoke(eventName: String, eventValues: Map<String, Any>?) {
        component.onAppsFlyerEvent(eventName, eventValues)
    }
}
