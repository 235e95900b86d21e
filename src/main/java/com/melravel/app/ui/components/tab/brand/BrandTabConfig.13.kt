package com.melravel.app.ui.components.tab.brand

import com.melravel.app.ui.components.tab.guardContentsWeb
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
sealed interface BrandTabConfig : TcGuardConfig {

    /**
     * Stack 화면들
     */
    @Serializable
    sealed interface Stack : TcGuardConfig.Stack, BrandTabConfig {
        /**
         * 스토어 소개 Web에서 직원 상세 진입시
         *
         * @property staffCode  직원 코드
         *
         */
        @Serializable
        data class StaffDetail(
            internal val staffCode: String,
            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * No check is done here: deepLink is ignored and this same instance is returned.
             */
            override suspend fun guard(deepLink: String): Stack {
                return this
            }
        }

        /**
         * 스토어 공지사항 Web에서 상세 Web 진입시
         */
        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            val url: String

            /**
             * 해당 스토어 공지사항 콘텐츠 Web 화면
             *
             * @property code               해당 가맹점 코드
             * @property notificationCode   조회할 공지&이벤트 코드(없을 경우 null)
             * @property url                진입용 Web URL
             *
             */
            @Serializable
            data class Contents(
                internal val code: String,
                internal val notificationCode: String? = null,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey(),
            ): Web {
                override suspend fun guard(deepLink: String): BrandTabConfig {
                    // Any exception from this check propagates out of guard, so this config is not
                    // returned.
                    guardContentsWeb(code, notificationCode, url)
                    return this
                }
            }
        }
    }
}
