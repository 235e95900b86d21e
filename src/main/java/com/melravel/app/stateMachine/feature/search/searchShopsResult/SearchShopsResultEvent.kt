/*
 * Closed set of events from the search-shops-result state machine: a system Link carrying its
 * TcLinkType, or an Error wrapping an AppException.
 */
package com.melravel.app.stateMachine.feature.search.searchShopsResult

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface SearchShopsResultEvent : TcEvent
{
  sealed interface System : SearchShopsResultEvent
  {
    data class Link(internal val type: TcLinkType) : System
  }
  
  data class Error(internal val exception: AppException) : SearchShopsResultEvent
}
