/*
 * Closed set of TcEvent outputs for favorite brands: Error wraps an AppException, and Updating is
 * a singleton with no payload.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteBrands

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface FavoriteBrandsEvent : TcEvent {
    data class Error(
        internal val exception: AppException
    ): FavoriteBrandsEvent

    data object Updating: FavoriteBrandsEvent
}
