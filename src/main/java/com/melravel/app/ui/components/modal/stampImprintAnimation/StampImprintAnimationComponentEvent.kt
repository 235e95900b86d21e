/*
 * Events the stamp animation component sends to its owner through onEmit.
 */
package com.melravel.app.ui.components.modal.stampImprintAnimation

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface StampImprintAnimationComponentEvent: TcComponentEvent {

    sealed interface System: StampImprintAnimationComponentEvent {
        /**
         * A data object, so every emission is the same equal instance with no payload.
         */
        data object FinishAnimation : System
    }

}
