/*
 * Events for the favorite-brand screen: Error wraps an AppException, and FindBrand carries no
 * data.
 */
package com.melravel.app.ui.components.screen.myFavorite.brand

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface MyFavoriteBrandEvent : TcEvent {
    data class Error(internal val exception: AppException) : MyFavoriteBrandEvent

    data object FindBrand : MyFavoriteBrandEvent
}
