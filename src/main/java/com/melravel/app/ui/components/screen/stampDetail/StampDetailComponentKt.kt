/*
 * Derives from state whether the stamp detail screen shows its QR button.
 */
@file:JvmName("StampDetailComponentKt")

package com.melravel.app.ui.components.screen.stampDetail

import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailState

val StampDetailState.shouldShowQrButton: Boolean
    get() {
        val stable = this as? StampDetailState.Stable ?: return false
        val detail = stable.detail ?: return false
        return when {
            // Gives true only for a Stable state whose detail is present and still within its
            // display period; any other state, or a null detail, gives false.
            !detail.isDisplayPeriodEnded -> true
            else -> false
        }
    }
