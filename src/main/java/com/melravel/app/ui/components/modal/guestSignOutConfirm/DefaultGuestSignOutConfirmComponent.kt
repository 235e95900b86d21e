/*
 * Turns the confirm dialog's button and link callbacks into events sent to the onEmit callback
 * passed in at construction. It takes its lifecycle members from the supplied ComponentContext by
 * delegation. Both close and no emit Close, so the receiver sees the same event for either; yes
 * emits Yes.
 */
package com.melravel.app.ui.components.modal.guestSignOutConfirm

import com.arkivanov.decompose.ComponentContext
import com.melravel.libs.ui.constants.TcLinkType

class DefaultGuestSignOutConfirmComponent(
    context: ComponentContext,
    private val onEmit: (GuestSignOutConfirmComponentEvent) -> Unit
) : GuestSignOutConfirmComponent, ComponentContext by context {

    /* *************************************************************************************** *
     * [Event] 영역 - [Component Event Emit]
     * *************************************************************************************** */

    override fun onCloseClicked() {
        onEmit(GuestSignOutConfirmComponentEvent.System.Close)
    }

    override fun onYesClicked() {
        onEmit(GuestSignOutConfirmComponentEvent.System.Yes)
    }

    override fun onNoClicked() {
        onEmit(GuestSignOutConfirmComponentEvent.System.Close)
    }

    override fun onLinkClicked(link: String?) {
        // A null link returns without emitting anything; any non-null string is wrapped as a
        // WebView link type.
        link ?: return
        onEmit(GuestSignOutConfirmComponentEvent.System.Link(TcLinkType.WebView(link)))
    }
}
