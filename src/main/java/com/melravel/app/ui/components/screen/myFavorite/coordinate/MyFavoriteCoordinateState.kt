/*
 * Models the screen's TcState. Idle, Loading and Error carry no data, while both Stable variants
 * hold a FavoriteCoordinateTop, so Refreshing still has the loaded data.
 */
package com.melravel.app.ui.components.screen.myFavorite.coordinate

import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteCoordinateTop
import com.melravel.libs.ui.stateManagement.TcState

sealed interface MyFavoriteCoordinateState : TcState {
	data object Idle : MyFavoriteCoordinateState

	data object Loading : MyFavoriteCoordinateState

	data object Error : MyFavoriteCoordinateState

	sealed interface Stable : MyFavoriteCoordinateState {
		val favoriteCoordinateTop: FavoriteCoordinateTop

		data class Idle(
			override val favoriteCoordinateTop: FavoriteCoordinateTop
		) : Stable

		data class Refreshing(
			override val favoriteCoordinateTop: FavoriteCoordinateTop
		) : Stable

		/**
		 * Swaps in new content but keeps the current variant, so Refreshing stays Refreshing.
		 * Called with no argument, it returns an equal copy.
		 */
		fun copyWith(
			favoriteCoordinateTop: FavoriteCoordinateTop = this.favoriteCoordinateTop
		): Stable {
			return when(this) {
				is Idle -> copy(
					favoriteCoordinateTop = favoriteCoordinateTop
				)
				is Refreshing -> copy(
					favoriteCoordinateTop = favoriteCoordinateTop
				)
			}
		}
	}
}
