/*
 * Rebuilds each staff's favorite state in a stable find-staffs state from a result holding the set
 * of favorite staff codes; staffs whose code is absent become non-favorite, and staffs mid-update
 * are skipped.
 */
package com.melravel.app.stateMachine.feature.staff.staffs

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.staff.uiObject.MsStaff
import com.melravel.libs.core.uiObject.TcFavoriteState

internal class FindStaffsSubscribeFavoriteStaffs()  {

  suspend fun  subscribeFavoriteStaffs(staffCodesResult: Result<Set<String>>, state: State<FindStaffsState.Stable>): ChangedState<FindStaffsState> {
    // On failure the state is left unchanged rather than cleared.
    staffCodesResult.onFailure {
      return state.noChange()
    }
    // Cannot throw here, since a failure already returned.
    val staffCodes = staffCodesResult.getOrThrow()
    return state.mutate {
      val staffs = this.staffs.map {
        if (it.favoriteState is TcFavoriteState.Updating) {
          // 갱신 중인 상태는 그대로 유지한다.
          it
        } else {
          // 즐겨찾기 코드 목록으로 즐겨찾기 상태를 다시 만든다.
          val favoriteState = TcFavoriteState.create(it.staffCode, staffCodes.contains(it.staffCode))
          it.copy(favoriteState = favoriteState)
        }
      }
      copyWith(staffs = staffs)
    }
  }
}
