package com.melravel.app.ui.components.tab.search

import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * 검색 탭 내부의 세부 라우팅 대상을 정의하는 Config 계층입니다.
 *
 * - [Stack] : 검색 탭 안에서 화면 이동을 담당하는 서브 스택 Config
 */
@Serializable
sealed interface SearchTabConfig : TcGuardConfig {

    @Serializable
    sealed interface Stack : SearchTabConfig, TcGuardConfig.Stack {

        // -------------------------------------------------------------------------------------------------------------
        // ## 코디와 직원 검색 결과 화면
        //  - `CoordinateAndStaffOverviewPageKey` 로 보여줄 페이지를 정합니다.
        // -------------------------------------------------------------------------------------------------------------
        @Serializable
        data class CoordinateAndStaff(
            val pageKey: CoordinateAndStaffOverviewPageKey,
            val initialStaffCodeCondition: String? = null,
            val initialProductCodeCondition: String? = null,
            val initialCoordinateKeyword: String? = null,
            val initialCoordinateTagName: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            // 별도의 진입 조건 없이 자신을 그대로 반환합니다.
            override suspend fun guard(deepLink: String?): SearchTabConfig.Stack = this
        }
    }
}
