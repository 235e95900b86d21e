/*
 * Defines the four add-cart states; only Error carries data, the AppException behind the failure.
 */
package com.melravel.app.stateMachine.feature.addCart

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcState

sealed interface AddCartState: TcState {
    data object Idle: AddCartState
    data object Loading: AddCartState
    data object Stable: AddCartState
    data class Error(val exception: AppException):
        AddCartState
}
