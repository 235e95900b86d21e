package com.melravel.app.ui.components.tab.home

import com.melravel.app.ui.components.guards.AuthorizationGuard
import com.melravel.app.ui.components.tab.guardMemberRequired
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface HomeTabConfig : TcGuardConfig {

    // ── Stack 화면 ────────────────────────────────────────────────────────

    @Serializable
    sealed interface Stack : HomeTabConfig, TcGuardConfig.Stack {

        // ── 쿠폰 ──────────────────────────────────────────────────────

        // 쿠폰 상세 화면
        @Serializable
        data class CouponDetail(
            internal val code: String,
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // 회원이면 그대로 진입, 아니면 로그인 요청 모달로 전환
            override suspend fun guard(deepLink: String): HomeTabConfig =
                guardMemberRequired(
                    { this@CouponDetail },
                    { HomeTabConfig.Modal.RequireLogin(this@CouponDetail) }
                )
        }

        /**
         * Without an explicit key, each construction calls TcConfig.generateUniqueKey, and data
         * class equality includes uniqueKey.
         */
        @Serializable
        data class Coupons(
            override val uniqueKey: String = TcConfig.generateUniqueKey()
        ) : Stack {
            // 회원이면 그대로 진입, 아니면 로그인 요청 모달로 전환
            override suspend fun guard(deepLink: String): TcGuardConfig {
                if (AuthorizationGuard.checkMember()) {
                    return this
                }
                // The modal wraps this same instance, so the requested screen and its uniqueKey
                // are carried along instead of being lost.
                return HomeTabConfig.Modal.RequireLogin(this)
            }
        }
    }
}
