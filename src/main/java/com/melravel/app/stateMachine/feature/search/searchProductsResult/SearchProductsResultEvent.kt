/*
 * Defines the closed set of five events for the product search results screen; only Error carries
 * data, an AppException visible just inside its module.
 */
package com.melravel.app.stateMachine.feature.search.searchProductsResult

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface SearchProductsResultEvent : TcEvent {
    data class Error(internal val exception: AppException) : SearchProductsResultEvent

    data object Success : SearchProductsResultEvent

    data object SignOut : SearchProductsResultEvent

    data object ScrollToTop : SearchProductsResultEvent

    data object Loading : SearchProductsResultEvent
}
