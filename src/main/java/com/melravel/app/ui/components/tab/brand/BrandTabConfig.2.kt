package com.melravel.app.ui.components.tab.brand

import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * Brand 탭 Config.
 */
@Serializable
sealed interface BrandTabConfig : TcGuardConfig {
    /**
     * Stack 구성 설정.
     */
    @Serializable
    sealed interface Stack : BrandTabConfig, TcGuardConfig.Stack {

        /** 브랜드 소개 화면 */
        @Serializable
        data object BrandMainPage : Stack

        /** 유저에게 홍보되는 가챠 상세 보기 화면  */
        @Serializable
        data class AboutGachaDetail(
            internal val code: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack{
            /**
             * Returns this screen unchanged for any deep link, so it always opens as requested and
             * is never swapped for another config such as RequireLogin.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }

    }

    /**
     * Modal 구성 설정.
     */
    @Serializable
    sealed interface Modal : BrandTabConfig, TcGuardConfig.Modal {
        /**
         * Each instance gets a fresh uniqueKey by default, so two errors with the same msg still
         * compare unequal.
         */
        @Serializable
        data class Error(
            val msg: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal

        /** 로그인 필요 */
        @Serializable
        data class RequireLogin(
            /**
             * 로그인 후 이동할 Stack 설정.
             */
            internal val destinationAfterLogin: Stack? = null,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal
    }
}
