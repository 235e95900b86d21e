/*
 * One-shot outputs of the stamp imprint flow: which animation or screen to show, an error, a
 * coupon replacement, or a return to stamp detail.
 */
package com.melravel.app.stateMachine.feature.stamp.imprint

import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface StampImprintEvent : TcEvent {
    data class ShowAnimation(val isCompleted: Boolean) : StampImprintEvent
    data object ShowCompleted : StampImprintEvent
    data class ShowError(
        val title: String,
        val message: String?,
        val returnToStampDetail: Boolean,
    ) : StampImprintEvent
    data object ReplaceCoupons : StampImprintEvent
    data class BackToStampDetail(val canReload: Boolean) : StampImprintEvent
}
