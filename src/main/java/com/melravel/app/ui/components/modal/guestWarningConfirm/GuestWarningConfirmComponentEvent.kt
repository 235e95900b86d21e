package com.melravel.app.ui.components.modal.guestWarningConfirm

import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * [GuestWarningConfirmComponent]이 발행하는 이벤트 정의
 */
sealed interface GuestWarningConfirmComponentEvent : TcComponentEvent {
    /**
    * 컴포넌트 내부 로직에 의해 발생하는 이벤트(user action, callback 등) 정의
    */
    sealed interface System: GuestWarningConfirmComponentEvent {
        /**
         * Only Close and Yes exist; the No button and the close button both map to Close.
         */
        data object Close : System
        data object Yes: GuestWarningConfirmComponentEvent.System
    }

}
