package com.melravel.app.ui.components.tab.search

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface SearchTabConfig : TcGuardConfig {
	
	// region - - - 서브 스택 설정 - - -
	@Serializable
	sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {
		
		/**
		 * 2. 좌표검색 상세화면
		 *
		 * @param coordinateCode 지점 코드
		 */
		@Serializable
		data class CoordinateDetail(
			internal val coordinateCode: String,
			internal val uniqueCoordinateTransitionKey: String,
			override val uniqueKey: String = TcConfig.generateUniqueKey(),
		): Stack {

		}
	}
	// endregion
}
