/*
 * Relays a failed search suggestion load to the component, passing the event's request id and
 * query as named arguments; all other events are ignored.
 */
package com.melravel.app.ui.components.screen.brandDetail

import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailEvent
import com.melravel.libs.ui.stateManagement.TcEvent

class BrandDetailSearchSuggestionsLoadFailedHandler(private val component: BrandDetailComponent.Base) {
    suspend operator fun invoke(event: TcEvent) {
        // The type check smart-casts event, which gives access to requestId and query.
        if (event is BrandDetailEvent.SearchSuggestionsLoadFailed) {
            component.onSearchSuggestionsLoadFailed(
                requestId = event.requestId,
                query = event.query
            )
        }
    }
}
