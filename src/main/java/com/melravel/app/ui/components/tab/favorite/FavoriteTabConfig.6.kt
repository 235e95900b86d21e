package com.melravel.app.ui.components.tab.favorite

import com.melravel.app.ui.components.overview.coordinateAndStaffOverview.CoordinateAndStaffOverviewPageKey
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * 즐겨찾기 탭 설정
 * 가드 기능 포함
 *
 * 현재는 별도 가드가 필요하지 않아 직접 구현합니다.
 */
@Serializable
sealed interface FavoriteTabConfig : TcGuardConfig {
    @Serializable
    sealed interface Stack : FavoriteTabConfig, TcGuardConfig.Stack {

        /**
         * 스태프 및 코디네이트별 상품 조회
         */
        @Serializable
        data class CoordinateAndStaff(
            /** 페이지 키 */
            val pageKey: CoordinateAndStaffOverviewPageKey,
            /** 검색 조건 */
            val initialStaffCodeCondition: String? = null,
            /** 검색 조건 */
            val initialProductCodeCondition: String? = null,
            /** 초기 코디 키워드 */
            val initialCoordinateKeyword: String? = null,
            /** 초기 태그명 */
            val initialCoordinateTagName: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            /** 가드 없이 자신을 그대로 반환 */
            override suspend fun guard(deepLink: String): Stack = this
        }
    }
}
