/*
 * Declares the sealed event type for the shop search screen; no subtypes are defined.
 */
package com.melravel.app.stateMachine.feature.search.searchShops

import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface SearchShopsEvent : TcEvent {

}
