/*
 * Starts the first load from the idle state using the search condition fixed at construction, so
 * every call reaches Loading with that same condition and nothing from the idle state is carried
 * over.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.staff.uiObject.MsStaffSearchCondition

/**
 * [FindStaffsStateMachine] の初期化処理。
 *
 * コンストラクタで渡された初期検索条件で読み込み状態へ遷移する。
 *
 */
class LoadingWithInitialCondition(private val initialCondition: MsStaffSearchCondition) {

    suspend operator fun invoke(state: State<FindStaffsState.Idle>): ChangedState<FindStaffsState> {
        return state.override {
            FindStaffsState.Loading(initialCondition)
        }
    }
}
