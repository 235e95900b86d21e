/*
 * Tracks a string-coded visibility state: it starts as Updating and, on entering that state,
 * switches to Visible only if an initial state was supplied.
 */
package com.melravel.app.stateMachine.feature.staff.subStateMachine.visible

import com.freeletics.flowredux.dsl.FlowReduxStateMachine
import com.melravel.libs.core.uiObject.TcVisibleState
import org.koin.core.component.KoinComponent

class StaffVisibleStateMachine(
  initialVisibleState: TcVisibleState<String>?,) : FlowReduxStateMachine<TcVisibleState<String>, StaffVisibleAction>(
    initialState = TcVisibleState.Updating(initialVisibleState?.code ?: "", initialVisibleState?.value?.not() ?: true),
  ),
  KoinComponent {

  init {

    spec {
      inState<TcVisibleState.Updating<String>> {
        onEnter { state -> if (initialVisibleState == null) state.noChange() else state.override { TcVisibleState.Visible(code) } }
      }
    }

  }

}
