/*
 * Models the color-and-size sheet as a closed set of states: Idle carries nothing, Loading and
 * Error keep the product id, and Stable holds a GvColorAndSize value.
 */
package com.melravel.app.stateMachine.feature.product.colorAndSizeSheet

import com.melravel.app.modules.growthVerse.product.uiObject.GvColorAndSize
import com.melravel.libs.ui.stateManagement.TcState

sealed interface ColorAndSizeSheetState: TcState {

    data object Idle: ColorAndSizeSheetState

    /**
     * Error holds the same productId field as Loading.
     */
    data class Loading(internal val productId: String): ColorAndSizeSheetState

    data class Error(internal val productId: String): ColorAndSizeSheetState

    data class Stable(internal val colorAndSize: GvColorAndSize): ColorAndSizeSheetState
}
