/*
 * Flow collector that passes each emitted stamp imprint event to the component's handler,
 * suspending until that handler returns.
 */
package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.stateMachine.feature.stamp.imprint.StampImprintEvent
import kotlinx.coroutines.flow.FlowCollector

internal class StampImprintEventCollector(
    private val component: DefaultAccountTabComponent
) : FlowCollector<StampImprintEvent> {
    override suspend fun emit(value: StampImprintEvent) {
        component.handleStampImprintEvent(value)
    }
}
