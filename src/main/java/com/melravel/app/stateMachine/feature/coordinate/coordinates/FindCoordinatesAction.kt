/*
 * Declares the closed set of actions for finding coordinates: data objects for actions with no
 * value, and data classes for those carrying a coordinate code, brand, tag or condition, so a
 * `when` over FindCoordinatesAction without an else branch must handle every case.
 */
package com.melravel.app.stateMachine.feature.coordinate.coordinates

import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCondition
import com.melravel.libs.ui.stateManagement.TcAction

/**
 * - [TcAction] 은 '이름' 과 '값' 모두를 가지는 작업을 표현할 수 있어야 한다.
 */
sealed interface FindCoordinatesAction : TcAction {
    data object Load : FindCoordinatesAction
    data object Retry : FindCoordinatesAction
    /**
     * Data class equality makes two toggles for the same coordinateCode compare equal.
     */
    data class ToggleFavoriteState(internal val coordinateCode: String) : FindCoordinatesAction
    data object Refresh : FindCoordinatesAction
    data class Show(internal val coordinateCode: String) : FindCoordinatesAction

    /**
     * The nested types extend FindCoordinatesAction directly, so they are named as Search.Brand
     * and so on but are not Search subtypes.
     */
    sealed interface Search : FindCoordinatesAction {
        data class Brand(internal val brand: MsCoordinateSearchCategory.Brand) : FindCoordinatesAction
        data class Tag(internal val tagName: String) : FindCoordinatesAction
        data class Condition(internal val condition: MsCoordinateSearchCondition) : FindCoordinatesAction
        /**
         * Separate from CoordinatesEvent.Reset, which is an event rather than an action.
         */
        data object Reset : FindCoordinatesAction
    }
}
