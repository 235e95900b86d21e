package com.melravel.app.ui.components.tab.brand

import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Navigation configuration of the brand tab.
 */
@Serializable
sealed interface BrandTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : BrandTabConfig, TcGuardConfig.Stack {

		/**
		 * [CoordinateAndStaff]
		 * 코디네이트 및 스태프 개요 화면
		 */
		@Serializable
		data class CoordinateAndStaff(
			val pageKey: CoordinateAndStaffOverviewPageKey,
			val initialStaffCodeCondition: String? = null,
			val initialProductCodeCondition: String? = null,
			val initialCoordinateKeyword: String? = null,
			val initialCoordinateTagName: String? = null,
			override val uniqueKey: String = TcConfig.generateUniqueKey(),
		) : Stack {

			// No guard: always resolves to this config.
			override suspend fun guard(deepLink: String): Stack = this
		}
	}
}
