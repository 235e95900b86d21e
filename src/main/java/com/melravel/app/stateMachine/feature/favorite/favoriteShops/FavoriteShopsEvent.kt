/*
 * Declares the one-off outputs of the favorite-shops flow: a loading signal, a success carrying a
 * title string, and a failure carrying an AppException.
 */
package com.melravel.app.stateMachine.feature.favorite.favoriteShops

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface FavoriteShopsEvent : TcEvent {

    data object Loading : FavoriteShopsEvent

    data class Success(
        internal val title: String,
    ) : FavoriteShopsEvent

    data class Error(
        internal val exception: AppException,
    ) : FavoriteShopsEvent
}
