/*
 * Defines the events for brand detail: a replaced search history, a batch of loaded search
 * suggestions or a failed suggestion load, and a general error wrapping an AppException.
 */
package com.melravel.app.stateMachine.feature.brand.brandDetail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface BrandDetailEvent: TcEvent {
    data class SearchHistoryUpdated(
        internal val history: List<String>,
    ):BrandDetailEvent

    /**
     * The requestId and query tie each batch of suggestions to the search that asked for it.
     */
    data class SearchSuggestionsLoaded(
        internal val requestId: Long,
        internal val query: String,
        internal val suggestions: List<String>,
    ) : BrandDetailEvent

    /**
     * Carries the same requestId and query keys, but no suggestions.
     */
    data class SearchSuggestionsLoadFailed(
        internal val requestId: Long,
        internal val query: String,
    ) : BrandDetailEvent

    data class Error(
        internal val exception: AppException,
    ) : BrandDetailEvent
}
