/*
 * Runs a FlowRedux state machine over a TcVisibleState<String> that starts in Updating and handles
 * that state on entry.
 */
package com.melravel.app.stateMachine.feature.coordinate.subStateMachine.visible

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.melravel.libs.core.uiObject.TcVisibleState
import org.koin.core.component.KoinComponent

/**
 * The starting Updating state negates the given value, so a null or false value starts as true.
 */
class CoordinateVisibleStateMachine(
    initialVisibleState: TcVisibleState<String>?
) : FlowReduxStateMachine<TcVisibleState<String>, CoordinateVisibleAction>(
    TcVisibleState.Updating(initialVisibleState?.code.orEmpty(), !(initialVisibleState?.value ?: false))
), KoinComponent {

    init {
        spec {
            inState<TcVisibleState.Updating<String>> {
                onEnter { state ->
                    if (initialVisibleState == null) {
                        // Without an initial state, Updating stays as it is.
                        state.noChange()
                    } else {
                        // Otherwise switches to Visible and keeps the same code.
                        state.override { TcVisibleState.Visible(code) }
                    }
                }
            }
        }
    }
}
