/*
 * Models the home screen as a closed set of states: a Stable Idle that holds content lists, and
 * the data-less Idle, Loading and Error. Every state carries notification and cart badge counts,
 * which default to 0, so badges can be updated in any phase. copyWith changes only the badges
 * through the HomeState interface and keeps the concrete state and its content.
 */
package com.melravel.app.stateMachine.feature.home

import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Home Screen State (State의 상태값알려주는 인터페이스)
 */
sealed interface HomeState : TcState {
	/**
	 * 알림, 장바구니 상태값
	 */
	val notificationBadgeCount: Int
	val cartBadgeCount: Int

	/**
	 * Each implementation returns its own concrete type with every other field unchanged; for
	 * example, Loading(1, 2).copyWith(cartBadgeCount = 5) gives Loading(1, 5).
	 */
	fun copyWith(
		notificationBadgeCount: Int = this.notificationBadgeCount,
		cartBadgeCount: Int = this.cartBadgeCount,
	): HomeState
	
	/**
	 * 데이터를 들고 있는 안정 상태
	 */
	sealed interface Stable : HomeState {
		
		/**
		 * Only Stable states hold content; in Stable.Idle, appInformations defaults to empty,
		 * while contents must always be passed.
		 */
		val contents: List<TcContents.Base>
		val appInformations: List<TcContents.Base>
	
		data class Idle(
			override val contents: List<TcContents.Base>,
			override val appInformations: List<TcContents.Base> = emptyList(),
			override val notificationBadgeCount: Int = 0,
			override val cartBadgeCount: Int = 0,
		) : Stable {
			override fun copyWith(
				notificationBadgeCount: Int,
				cartBadgeCount: Int
			): Idle =
				copy(
					notificationBadgeCount = notificationBadgeCount,
					cartBadgeCount = cartBadgeCount
				)
		}
		
		
	}
	
	/**
	 * 데이터를 들고 있지 않은 상태
	 * groupId. 데이터를 들고 있지 않는 화면 (특징점만 제대로 참고)
	 * - Idle
	 * - Loading
	 * - Error
	 */
	
	data class Idle(
		override val notificationBadgeCount: Int = 0,
		override val cartBadgeCount: Int = 0,
	) : HomeState {
		override fun copyWith(
			notificationBadgeCount: Int,
			cartBadgeCount: Int
		) : Idle =
			copy(
				notificationBadgeCount = notificationBadgeCount,
				cartBadgeCount = cartBadgeCount
			)
	}
	
	data class Loading(
		override val notificationBadgeCount: Int = 0,
		override val cartBadgeCount: Int = 0,
	) : HomeState {
		override fun copyWith(
			notificationBadgeCount: Int,
			cartBadgeCount: Int
		) : Loading =
			copy(
				notificationBadgeCount = notificationBadgeCount,
				cartBadgeCount = cartBadgeCount
			)
	}
	
	data class Error(
		override val notificationBadgeCount: Int = 0,
		override val cartBadgeCount: Int = 0,
	) : HomeState {
		override fun copyWith(
			notificationBadgeCount: Int,
			cartBadgeCount: Int
		) : Error =
			copy(
				notificationBadgeCount = notificationBadgeCount,
				cartBadgeCount = cartBadgeCount
			)
	}
	
}
