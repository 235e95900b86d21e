package com.melravel.app.ui.components.tab.accountTab

import com.melravel.app.ui.components.tab.guardMemberRequired
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * 마이 탭 전용 스택
 * - 비회원 접근 시 RequireLogin 모달로 가드
 */
@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    /**
     * Modal entries hold a Stack config so a stack screen can be deferred behind a modal, not
     * another modal.
     */
    sealed interface Modal: AccountTabConfig, TcGuardConfig.Modal {
        @Serializable
        data class RequireLogin(
            val pendingConfig: Stack,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            // 로그인 상태면 대기 중인 화면으로 이동
            override suspend fun guard(deepLink: String): TcGuardConfig? =
                guardMemberRequired({ pendingConfig }, { null })
        }
    }

    @Serializable
    sealed interface Stack: AccountTabConfig, TcGuardConfig.Stack {
        /**
         * For non-members the guard passes this instance as pendingConfig, so the same code and
         * distributionCode are kept for after login.
         */
        @Serializable
        data class CouponDetail(
            internal val code: String,
            internal val distributionCode: String? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            // 회원이면 그대로, 비회원이면 로그인 모달로 이동
            override suspend fun guard(deepLink: String): AccountTabConfig? =
                guardMemberRequired({ this }, { Modal.RequireLogin(this) })
        }
    }
}
