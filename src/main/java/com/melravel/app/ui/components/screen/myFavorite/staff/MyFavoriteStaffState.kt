package com.melravel.app.ui.components.screen.myFavorite.staff

import com.melravel.app.modules.growthVerse.favorite.uiObject.FavoriteStaffTop
import com.melravel.libs.ui.stateManagement.TcState

/** 마이 즐겨찾기 > 스타프 상태 */
sealed interface MyFavoriteStaffState : TcState {

	/** 대기 */
	data object Idle : MyFavoriteStaffState

	/** 로딩 */
	data object Loading : MyFavoriteStaffState

	/** 개별 상태 */
	sealed interface Stable : MyFavoriteStaffState {

		/** 개인 즐겨찾기 대기 */
		data class Idle(
			override val favoriteStaffTop: FavoriteStaffTop,
		) : Stable

		/** 개인 즐겨찾기 새로고침 */
		data class Refreshing(
			override val favoriteStaffTop: FavoriteStaffTop,
		) : Stable

		/**
		 * Every Stable variant carries this value, and copyWith replaces only this value. Idle
		 * stays Idle and Refreshing stays Refreshing.
		 */
		val favoriteStaffTop: FavoriteStaffTop

		/**
		 * [MyFavoriteStaffState.Stable] 복사본 생성
		 *
		 * @param favoriteStaffTop 개인 즐겨찾기 탑
		 * */
		fun copyWith(
			favoriteStaffTop: FavoriteStaffTop,
		): Stable = when (this) {
			is Idle -> this.copy(favoriteStaffTop = favoriteStaffTop)
			is Refreshing -> this.copy(favoriteStaffTop = favoriteStaffTop)
		}
	}

	/** 에러 */
	data object Error : MyFavoriteStaffState
}
