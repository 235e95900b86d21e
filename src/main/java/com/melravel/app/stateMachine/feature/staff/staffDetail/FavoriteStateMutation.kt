/*
 * Turns a result holding the set of favorited staff codes into the favorite state of the staff in
 * the detail snapshot.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.libs.core.uiObject.TcFavoriteState

/**
 * 즐겨찾기 상태
 */
internal fun favoriteStateMutation(
    result: Result<Set<String>>,
    state: State<StaffDetailState.Stable>,
): ChangedState<StaffDetailState> {
    return result.fold(
        onSuccess = { favoriteCodes ->
            when (state.snapshot.staffDetail.favoriteState) {
                is TcFavoriteState.Updating -> {
                    // While the snapshot's favorite state is Updating, the incoming set is
                    // dropped, so this result never replaces it.
                    state.noChange()
                }

                else -> {
                    // The flag is true only when the set contains this staff's code; for example,
                    // code "A" with {"A","B"} gives true and an empty set gives false.
                    state.mutate {
                        copyWith(
                            staffDetail = staffDetail.copy(
                                favoriteState = TcFavoriteState.create(
                                    code = staffDetail.staffCode,
                                    value = favoriteCodes.contains(staffDetail.staffCode)
                                )
                            ),
                        )
                    }
                }
            }
        },
        onFailure = {
            state.noChange()
        },
    )
}
