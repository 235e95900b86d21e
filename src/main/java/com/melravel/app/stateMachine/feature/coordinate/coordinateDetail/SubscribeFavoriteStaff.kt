/*
 * Reducer step that sets the staff favorite state in the stable detail from the latest set of
 * favorite staff codes. A failed result leaves the state unchanged, and so does a staff favorite
 * state that is Updating.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailState.Stable
import com.melravel.libs.core.uiObject.TcFavoriteState

 internal fun subscribeFavoriteStaff(
     favoriteCodesResult: Result<Set<String>>,
     snapshot: State<Stable>,
): ChangedState<out CoordinateDetailState> {
     val _storeValue: Set<String>? = if (favoriteCodesResult.isFailure) {
         null
     } else {
         favoriteCodesResult.getOrThrow()
     }
     var bindingResult: ChangedState<out CoordinateDetailState>? = null
     if (_storeValue != null) {
         val favoriteCodes = _storeValue
         val staffFavoriteState: TcFavoriteState<String> = snapshot.snapshot.coordinateDetail.staffFavoriteState
         // The in-flight check reads the snapshot before mutating, so an incoming code set cannot
         // overwrite a staff toggle that has not yet finished.
         if (staffFavoriteState is TcFavoriteState.Updating<*>) {
             bindingResult = snapshot.noChange()
         }
         if (bindingResult == null) {
             bindingResult = snapshot.mutate {
                 // For example, staffCode "S1" with codes {"S1", "S2"} passes true to create, and
                 // an empty set always passes false.
                 copyWith(coordinateDetail = coordinateDetail.copy(staffFavoriteState = TcFavoriteState.Companion.create(coordinateDetail.staffCode, favoriteCodes.contains(coordinateDetail.staffCode))))
            }
        }
     }
     var result = bindingResult
     if (result == null) {
         result = snapshot.noChange()
     }
    return result
}
