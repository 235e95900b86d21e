package com.melravel.app.stateMachine.feature.initialFavoriteBrands

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * [InitialFavoriteBrandsEvent] - events of the initial favorite brands feature.
 *
 * - [Success] : the operation succeeded
 * - [Error] : an error occurred
 */
sealed interface InitialFavoriteBrandsEvent : TcEvent {

    /**
     * The operation succeeded.
     */
    data object Success : InitialFavoriteBrandsEvent

    /**
     * An error occurred, carried in [exception].
     */
    data class Error(internal val exception: AppException) : InitialFavoriteBrandsEvent

}
