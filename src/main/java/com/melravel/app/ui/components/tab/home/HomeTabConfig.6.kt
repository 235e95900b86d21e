package com.melravel.app.ui.components.tab.home

import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeTabConfig : TcGuardConfig {

    // 홈 탭 콘텐츠 영역 스택
    @Serializable
    sealed interface Stack : HomeTabConfig, TcGuardConfig.Stack {
        /**
         * 직원별 코디 현황 화면
         * 특정 직원의 코디별 상품 이미지 현황을 조회하는 화면
         */
        @Serializable
        data class CoordinateAndStaff(
            val pageKey: CoordinateAndStaffOverviewPageKey,
            val initialStaffCodeCondition: String? = null,
            val initialProductCodeCondition: String? = null,
            val initialCoordinateKeyword: String? = null,
            val initialCoordinateTagName: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // No guard applies; this screen is always reachable as is.
            override suspend fun guard(deepLink: String): Stack = this
        }
    }
}
