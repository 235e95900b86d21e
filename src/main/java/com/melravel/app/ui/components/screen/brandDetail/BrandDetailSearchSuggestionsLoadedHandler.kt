/*
 * Delivers loaded search suggestions to the component together with the request id and the query
 * they were loaded for. Any event other than SearchSuggestionsLoaded passes through with no
 * effect.
 */
package com.melravel.app.ui.components.screen.brandDetail

import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailEvent
import com.melravel.libs.ui.stateManagement.TcEvent

class BrandDetailSearchSuggestionsLoadedHandler(private val component: BrandDetailComponent.Base) {
    suspend operator fun invoke(event: TcEvent) {
        if (event is BrandDetailEvent.SearchSuggestionsLoaded) {
            component.onSearchSuggestionsLoaded(
                requestId = event.requestId,
                query = event.query,
                suggestions = event.suggestions
            )
        }
    }
}
