/*
 * Hands the new search history carried by a SearchHistoryUpdated event to the component. Events of
 * any other type are ignored, so the handler can be applied to any event.
 */
package com.melravel.app.ui.components.screen.brandDetail

import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailEvent
import com.melravel.libs.ui.stateManagement.TcEvent

class BrandDetailSearchHistoryUpdatedHandler(private val component: BrandDetailComponent.Base) {
    suspend operator fun invoke(event: TcEvent) {
        if (event is BrandDetailEvent.SearchHistoryUpdated) {
            component.onSearchHistoryUpdated(event.history)
        }
    }
}
