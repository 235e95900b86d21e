package com.melravel.app.ui.components.tab.accountTab

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface AccountTabConfig : TcGuardConfig {

    // ========== Stack 네비게이션 ==========

    /**
     * Stack 네비게이션 화면 Config
     */
    @Serializable
    sealed interface Stack : AccountTabConfig, TcGuardConfig.Stack {

        /**
         * Each instance gets a fresh uniqueKey by default, so two MyAccount values are unequal as
         * data classes unless the key is copied.
         */
        @Serializable
        data class MyAccount(
            override val uniqueKey : String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * The index is ignored, so every stack position resolves through the same getGuard
             * call on the path.
             */
            override suspend fun guardResolver(
                path: String,
                index: Int
            ): TcGuardConfig {
                return getGuard(path)
            }

            override suspend fun guard(path: String): TcGuardConfig {
                // The path is passed as parentStackPath, so both entry points reach getGuard with
                // the same string.
                return getGuard(parentStackPath = path)
            }
        }
    }

    // ========== Modal 네비게이션 ==========

    /**
     * Modal 네비게이션 화면 Config
     */
    @Serializable
    sealed interface Modal : AccountTabConfig, TcGuardConfig.Modal {

        /**
         * 스탬프 찍기 애니메이션 모달 Config
         */
        @Serializable
        data class StampImprintAnimation(
            internal val isCompleted: Boolean, // 완료 여부
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ): Modal

        /**
         * 로그인 되어 있지 않은 사용자가 로그인이 필요한 기능을 사용하려고 할 때
         * 로그인 화면을 먼저 거치도록 안내하는 모달
         * - destinationAfterLogin: 로그인 완료 후 이동할 목적지 (없으면 null)
         */
        @Serializable
        data class RequireLogin(
            internal val destinationAfterLogin: Stack? = null,
            override val uniqueKey : String = TcConfig.generateUniqueKey(),
        ): Modal

        companion object Companion
    }
}
