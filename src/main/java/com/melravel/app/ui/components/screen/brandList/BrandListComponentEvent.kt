package com.melravel.app.ui.components.screen.brandList

import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * `root` -> `BrandList` Screen 에서의 발생하는 이벤트에 대한 interface 정의
 **/
sealed interface BrandListComponentEvent : TcComponentEvent{

	/**
	 * 시스템 내부에서 발생하는 시스템적 이벤트에 대한 interface 정의
	 **/
	sealed interface System : BrandListComponentEvent {

		data object SignOut : System

		/**
		 * shouldReload is internal, so only this module can read whether the previous screen
		 * should reload.
		 */
		data class Back(internal val shouldReload: Boolean) : System
	}

	/**
	 * 해당 Component 에서 외부로 제공되어야 하는 기본적인 Feature 에 대한 interface 정의
	 **/
	sealed interface Feature : BrandListComponentEvent {

		/**
		 * These Feature events carry no data. Each one only names a destination.
		 */
		data object Cart : Feature

		data object Notifications : Feature

		data object Search : Feature

	}
}
