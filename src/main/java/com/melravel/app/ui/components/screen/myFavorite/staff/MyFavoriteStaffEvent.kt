package com.melravel.app.ui.components.screen.myFavorite.staff

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * Sealed, so every event the favorite staff screen sends can be matched exhaustively.
 */
sealed interface MyFavoriteStaffEvent : TcEvent {

	/**
	 * 스태프 상세 화면 이동
	 *
	 * @property staffCode 스태프 고유 코드
	 * */
	data class StaffDetail(
		internal val staffCode: String,
	) : MyFavoriteStaffEvent

	/** 스태프 찾기 화면 이동 */
	data object FindStaff : MyFavoriteStaffEvent

	/**
	 * 에러
	 *
	 * @param exception 예외
	 * */
	data class Error(
		internal val exception: AppException,
	) : MyFavoriteStaffEvent
}
