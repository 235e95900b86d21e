package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    /**
     * uniqueKey is part of data-class equality, so two entries with equal search conditions are
     * equal only when their keys also match.
     */
    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        /**
         * 좌표 찾기 + 담당자 찾기를 통합한 Overview 화면
         */
        @Serializable
        data class CoordinateAndStaff(
            val pageKey: CoordinateAndStaffOverviewPageKey,

            val initialStaffCodeCondition: String? = null,
            val initialProductCodeCondition: String? = null,
            /**
             * 초기 좌표 찾기 키워드
             */
            val initialCoordinateKeyword: String? = null,
            /**
             * 초기 세부좌표 찾기 키워드
             */
            val initialCoordinateTagName: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // No guard condition: always navigates to itself.
            override suspend fun guard(deepLink: String): Stack = this
        }
    }
}
