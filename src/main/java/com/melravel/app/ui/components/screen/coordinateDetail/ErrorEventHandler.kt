/*
 * Suspend event handler that sends a CoordinateDetailEvent.Error's exception to the component's
 * onErrorClicked.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailEvent
import com.melravel.libs.ui.stateManagement.TcEvent

internal class ErrorEventHandler(
    private val component: CoordinateDetailComponent.Base,
) : suspend (TcEvent) -> Unit {

    override suspend fun invoke(event: TcEvent) {
        // For any other event, the as? cast gives null, so this handler does nothing.
        val errorEvent = event as? CoordinateDetailEvent.Error
        if (errorEvent != null) {
            component.onErrorClicked(errorEvent.exception)
        }
    }
}
