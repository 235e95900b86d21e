/*
 * Declares the one-off events the favorite item machine can emit: a failure or an updating signal.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteItem

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface FavoriteItemEvent : TcEvent {
    /**
     * The exception is internal, so code outside this module cannot read it.
     */
    data class Error(internal val exception: AppException) : FavoriteItemEvent
    data object Updating : FavoriteItemEvent
}
