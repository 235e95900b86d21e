/*
 * Results a confirm modal can report: yes, no, or close, all grouped under System.
 */
package com.melravel.app.ui.components.modal.confirm

import com.melravel.libs.ui.navigation.base.TcComponentEvent

sealed interface ConfirmComponentEvent: TcComponentEvent {
    sealed interface System: ConfirmComponentEvent {
        data object Yes : System
        data object No : System
        data object Close : System
    }
}
