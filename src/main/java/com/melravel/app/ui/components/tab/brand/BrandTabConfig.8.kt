package com.melravel.app.ui.components.tab.brand

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.guards.PermissionGuard
import com.melravel.app.ui.components.tab.guardMemberRequired
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.exception.TcLocationPermissionException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandTabConfig : TcGuardConfig {
    /**
     * ## Stack Screen 설정 (Navigation Stack에 추가)
     *
     * ### 설명
     * - Stack Screen: Root로부터 Push되어 Navigation Stack에 쌓이는 화면
     * - @Serializable: Navigation Route로 사용하기 위해 필수
     */
    @Serializable
    sealed interface Stack : BrandTabConfig, TcGuardConfig.Stack {

        /**
         * ## 쿠폰 상세 Stack
         *
         * Parameter:
         * - code: 쿠폰 코드
         *
         * Modal:
         * - Error: 위치 권한이 없는 경우
         * - RequireLogin: 로그인이 필요한 화면
         *
         * Guard: 회원 로그인 + 위치 권한
         */
        @Serializable
        data class CouponDetail(
            internal val code: String,
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            /**
             * Login is checked before location permission, so a guest always gets the login modal
             * and never the permission error.
             */
            override suspend fun guard(deepLink : String): BrandTabConfig {
                return guardMemberRequired(
                    onAuthorized ={
                        // 쿠폰 상세 화면 필요 권한 : 위치 권한
                        if(PermissionGuard(TcPermissionType.LOCATION).check()){
                            this@CouponDetail
                        }else{
                            // When location permission is missing, an error modal is returned in
                            // place of the coupon detail screen.
                            Modal.Error(TcLocationPermissionException.default)
                        }
                    },
                    onUnauthorized = {
                        Modal.RequireLogin(
                            stack = this@CouponDetail
                        )
                    }
                )
            }
        }

        /**
         * ## 쿠폰 목록 Stack
         *
         * * Parameter: 없음
         */
        @Serializable
        data class Coupons(
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {

            /**
             * Only member login is required here; no device permission is checked, unlike
             * CouponDetail.
             */
            override suspend fun guard(deepLink : String): TcGuardConfig {
                return if (AuthorizationGuard.checkMember()) {
                    this
                } else {
                    // The login modal carries this screen as its stack, so the requested
                    // destination travels with it.
                    Modal.RequireLogin(
                        stack = this
                    )
                }
            }
        }
    }

}
