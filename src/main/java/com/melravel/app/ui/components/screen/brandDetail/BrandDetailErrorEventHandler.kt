/*
 * Forwards the exception carried by a brand detail Error event to the component's error handler;
 * every other event type passes through with no effect.
 */
package com.melravel.app.ui.components.screen.brandDetail

import com.melravel.app.stateMachine.feature.brand.brandDetail.BrandDetailEvent
import com.melravel.libs.ui.stateManagement.TcEvent

class BrandDetailErrorEventHandler(private val component: BrandDetailComponent.Base) {
    suspend operator fun invoke(event: TcEvent) {
        if (event is BrandDetailEvent.Error) {
            component.onErrorClicked(event.exception)
        }
    }
}
