package com.melravel.app.ui.components.tab.brand

import com.melravel.app.ui.components.guards.MsNotificationTrackingGuard
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.stack.TcStackConfig
import kotlinx.serialization.Serializable

@Serializable
internal interface BrandTabConfig : TcGuardConfig {

    /**
     * Stack 스택 수준 화면 구성을 정의하는 서브 인터페이스.
     * 특정 탭 전용 인터페이스는 이 [Stack]을 상속하여 자신만의 스택 구성을 정의합니다.
     */
    @Serializable
    interface Stack : BrandTabConfig, TcGuardConfig.Stack {
        /**
         * Sealed, so a when over Web needs no else branch.
         */
        @Serializable
        sealed interface Web : Stack, TcStackConfig.Web {
            /**
             * uniqueKey gets a fresh generated key for each instance, so two Defaults with the
             * same url are not equal.
             */
            @Serializable
            data class Default(
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web

            /**
             * The code is only passed to MsNotificationTrackingGuard before entry.
             */
            @Serializable
            data class Notification(
                internal val code: String,
                override val url: String,
                override val uniqueKey: String = TcConfig.generateUniqueKey()
            ) : Web {
                // TODO 추후 판단 [DeepLinkRule] 사용을 통한 Destination 네비게이션 쌓기 고려
                // DeepLinkRule 은 일종에 Config 인데 이를 활용해서 TcStackWrapper 내부로직에서
                // 딥링크3단 콤보처럼 궤적을 남길 수 있도록 수정
                override suspend fun guard(
                    deepLink: String,
                ): BrandTabConfig {
                    // Config 로 정의된 Notification 은 화면 진입전에 알림 추적을 수행해야 하기 때문에
                    // guard 를 구현
                    // NOTE. 함수내부에서 직접 사용하면 라우터 결합도가 높아질 우려가 있으므로
                    // 추후 방안 필요
                    MsNotificationTrackingGuard(code).effect()
                    // Always returns itself, so the target screen stays the same; only the
                    // tracking effect runs first.
                    return this
                }
            }
        }
    }

}
