/*
 * Suspend event handler that sends a DataNotFound event's exception to the detail component.
 */
package com.melravel.app.ui.components.screen.coordinateDetail

import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailEvent
import com.melravel.libs.ui.stateManagement.TcEvent

internal class DataNotFoundHandler(
    private val component: CoordinateDetailComponent.Base,
) : suspend (TcEvent) -> Unit {

    override suspend fun invoke(event: TcEvent) {
        // For any other event type, as? yields null, so this handler ignores those events.
        val dataNotFound = event as? CoordinateDetailEvent.DataNotFound
        if (dataNotFound != null) {
            component.onDataNotFoundClicked(dataNotFound.exception)
        }
    }
}
