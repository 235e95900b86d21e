/*
 * Reducer step that applies the latest set of favorite coordinate codes to the stable detail
 * state. The shown coordinate and each other coordinate get a favorite state built from whether
 * their code is in the set. Any entry whose favorite state is Updating is kept as it is. A failed
 * result yields noChange.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinateDetail

import com.freeletics.flowredux.dsl.ChangedState
import com.freeletics.flowredux.dsl.State
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinate
import com.melravel.app.stateMachine.feature.coordinate.coordinateDetail.CoordinateDetailState.Stable
import com.melravel.libs.core.uiObject.TcFavoriteState

internal fun subscribeFavoriteCoordinate(
    favoriteCodesResult: Result<Set<String>>,
    snapshot: State<Stable>,
): ChangedState<out CoordinateDetailState> {
     // A failure maps to null and leads to noChange below, so an error keeps the current favorite
     // marks instead of clearing them.
     val _storeValue: Set<String>? = if (favoriteCodesResult.isFailure) {
         null
     } else {
         favoriteCodesResult.getOrThrow()
     }
     var bindingResult: ChangedState<out CoordinateDetailState>? = null
     if (_storeValue != null) {
         val favoriteCodes = _storeValue
         bindingResult = snapshot.mutate {
             val currentDetail = coordinateDetail
             // A favorite toggle still in flight keeps its own state.
             val coordinateFavoriteState: TcFavoriteState<String> =
                 if (currentDetail.coordinateFavoriteState is TcFavoriteState.Updating) {
                     currentDetail.coordinateFavoriteState
                 } else {
                     // For example, with favoriteCodes {"A"}, coordinateCode "A" passes true to
                     // create, and "B" passes false.
                     TcFavoriteState.Companion.create(
                         currentDetail.coordinateCode,
                         favoriteCodes.contains(currentDetail.coordinateCode),
                     )
                 }
             // The list is rebuilt in the original order with one entry per existing coordinate,
             // so its size and positions never change. An empty list stays empty.
             val updatedOtherCoordinates: MutableList<MsCoordinate.ExView> = mutableListOf()
             currentDetail.otherCoordinates.forEach { coordinate ->
                 val updatedCoordinate: MsCoordinate.ExView = if (coordinate.favoriteState is TcFavoriteState.Updating) {
                     coordinate
                 } else {
                     coordinate.copy(
                         favoriteState = TcFavoriteState.Companion.create(coordinate.coordinateCode, favoriteCodes.contains(coordinate.coordinateCode)),
                     )
                 }
                 updatedOtherCoordinates.add(updatedCoordinate)
             }
             // Only the coordinate favorite state and the other coordinates list are replaced;
             // every other field of the detail keeps its value.
             copyWith(coordinateDetail = currentDetail.copy(coordinateFavoriteState = coordinateFavoriteState, otherCoordinates = updatedOtherCoordinates))
         }
     }
     var result = bindingResult
     if (result == null) {
         result = snapshot.noChange()
     }
    return result
}
