/*
 * Defines the events the gacha animation component sends upward, and FinishAnimation is the only
 * one.
 */
package com.melravel.app.ui.components.modal.gacha.gachaAnimation

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface GachaAnimationComponentEvent : TcComponentEvent {

    sealed interface System : GachaAnimationComponentEvent {
        data object FinishAnimation : System
    }
}
