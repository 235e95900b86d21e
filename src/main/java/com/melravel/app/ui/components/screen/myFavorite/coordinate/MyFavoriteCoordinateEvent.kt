/*
 * Closed set of TcEvent values for the favorite-coordinate screen; since it is sealed, a when over
 * these events needs no else branch.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

sealed interface MyFavoriteCoordinateEvent : TcEvent {
	data object FindCoordinate : MyFavoriteCoordinateEvent

	data class Error(
		internal val exception: AppException,
	) : MyFavoriteCoordinateEvent

	/**
	 * Carries the coordinate code and a separate transition key as two independent strings.
	 */
	data class CoordinateDetail(
		internal val coordinateCode: String,
		internal val uniqueCoordinateTransitionKey: String,
	) : MyFavoriteCoordinateEvent
}
