package com.melravel.app.ui.components.modal.guestWarningConfirm

import com.arkivanov.decompose.ComponentContext

class DefaultGuestWarningConfirmComponent(
    context: ComponentContext,
    private val onEmit: (GuestWarningConfirmComponentEvent) -> Unit,
) : GuestWarningConfirmComponent, ComponentContext by context {
    /**
     * 처리내용: Close 버튼 클릭 시 Close 이벤트를 부모에 전달
     */
    override fun onCloseClicked() {
        onEmit(GuestWarningConfirmComponentEvent.System.Close)
    }

    /**
     * 처리내용: '예' 버튼 클릭 시 Yes 이벤트를 부모에 전달
     */
    override fun onYesClicked() {
        onEmit(GuestWarningConfirmComponentEvent.System.Yes)
    }

    /**
     * 처리내용: '아니요' 버튼 클릭 시 Close 이벤트를 부모에 전달
     */
    override fun onNoClicked() {
        // Emits Close rather than a separate No event, so the parent sees the cancel button
        // exactly like dismissing the modal.
        onEmit(GuestWarningConfirmComponentEvent.System.Close)
    }

}
