/*
 * Events the sort sheet's state machine emits; the only case wraps an AppException.
 */
package com.melravel.app.stateMachine.feature.search.productSortSheet

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface ProductSortSheetEvent : TcEvent {

    data class Error(val exception: AppException) : ProductSortSheetEvent
}
