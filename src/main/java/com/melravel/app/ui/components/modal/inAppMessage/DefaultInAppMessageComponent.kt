/*
 * Turns each user action on one in-app message modal into an InAppMessageEvent and passes it to
 * the parent's onEmit callback, exposing the message unchanged.
 */
package com.melravel.app.ui.components.modal.inAppMessage

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.ui.constants.TcLinkType

internal class DefaultInAppMessageComponent(
    componentContext: ComponentContext,
    override val inAppMessage: InAppMessage,
    private val onEmit: (event: InAppMessageEvent) -> Unit,
) : InAppMessageComponent, ComponentContext by componentContext {

    override fun onLinkClicked(linkType: TcLinkType) {
        onEmit(InAppMessageEvent.Link(type = linkType))
    }

    /**
     * Close carries no data, so the single shared object is emitted.
     */
    override fun onCloseClicked() {
        onEmit(InAppMessageEvent.Close)
    }
}
