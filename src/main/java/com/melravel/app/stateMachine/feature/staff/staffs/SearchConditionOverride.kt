/*
 * Starts a search with a whole condition supplied by the action, replacing the state's condition
 * and marking each brand selected only when its code is in the new brand codes.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State

class SearchConditionOverride() {

    suspend operator fun invoke(
        condition: FindStaffsAction.Search.Condition,
        state: State<FindStaffsState.Stable.Idle>
    ): ChangedState<FindStaffsState> {
        return state.override {
            // The parameter named condition shadows the Idle state's condition property, because
            // locals win over implicit receiver members, so this reads the action's value.
            val condition = condition.condition
            FindStaffsState.Stable.Search.Loading(
                condition = condition,
                staffs = staffs,
                totalCount = totalCount,
                brands = brands.map { it.copy(isSelected = it.brandCode in condition.brandCodes) }
            )
        }
    }
}
