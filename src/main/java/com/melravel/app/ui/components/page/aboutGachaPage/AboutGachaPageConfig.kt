package com.melravel.app.ui.components.page.aboutGachaPage

import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcConfig
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.serialization.Serializable

/**
 * [AboutGacha Page]의 최상위 라우팅 정보를 정의하는 Config 루트 인터페이스입니다.
 *
 * ### 역할:
 * - **Type Safety**: 해당 페이지에서 발생 가능한 모든 이동 상태를 컴파일 타임에 보장합니다.
 * - **Route Aggregation**: [TcGuardConfig]를 상속받아 하위의 [Stack]과 [Modal]을 포함합니다.
 *
 * ---
 *
 * ### 특징:
 * - **Serializable**: `sealed interface` 구조를 유지하며 `kotlinx.serialization`을 통해 직렬화됩니다.
 * - **Multi-level Hierarchy**: 페이지의 기본 화면 흐름([Stack])과 오버레이 알림([Modal])을 명시적으로 분리하여 관리합니다.
 *
 * @see TcGuardConfig
 * @see TcConfig
 */
@Serializable
sealed interface AboutGachaPageConfig : TcGuardConfig {

    /**
     * [AboutGacha Page]의 주요 화면 전환 경로(Stack)를 정의하는 중첩 인터페이스입니다.
     */
    @Serializable
    sealed interface Stack : AboutGachaPageConfig, TcGuardConfig.Stack {
        /**
         * [Gacha 상세 화면]으로의 설정 클래스입니다.
         *
         * ### 🛡️ 가드 및 라우팅 특징:
         * - **Mandatory Context**: 반드시 [code] 파라미터를 제공해야 하며, 이 값 없는 역직렬화는 허용되지 않습니다.
         * * ### 🛠️ 주요 속성:
         * - **code**: 백엔드 데이터 조회 및 내부 네비게이션 이동을 위해 사용하는 식별자입니다.
         * - **distributionCode**: 선택적인 배포 코드입니다.
         */
        @Serializable
        data class GachaDetail(
            internal val code: String,
            internal val distributionCode: String? = null,

            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Stack {
            /**
             * 가드 검사 없이 항상 자기 자신을 진입 대상으로 반환합니다.
             */
            override suspend fun guard(deepLink: String): Stack = this
        }
    }

    /**
     * Declared directly under AboutGachaPageConfig rather than inside Stack, so it is named
     * AboutGachaPageConfig.Search while still acting as a Stack route. Its only property is
     * uniqueKey, so equality between two instances depends on that key alone.
     */
    @Serializable
    data class Search(
        override val uniqueKey: String = TcConfig.generateUniqueKey(),
    ) : Stack

    /**
     * [AboutGacha Page] 내에서 발생하는 시스템 알림 및 상호작용을 위한 경로를 정의하는 중첩 인터페이스입니다.
     */
    @Serializable
    sealed interface Modal : AboutGachaPageConfig, TcGuardConfig.Modal {
        /**
         * [AppException] 발생 시 사용자에게 노출하기 위한 모달 설정입니다.
         */
        @Serializable
        data class Error(
            internal val title: String,
            internal val message: String?,
            internal val type: TcErrorActionType,

            override val uniqueKey: String = TcConfig.generateUniqueKey(),
        ) : Modal {
            /**
             * Copies title, message and type from the exception and leaves uniqueKey to its
             * default. So each modal built this way gets a key from generateUniqueKey, even when
             * it comes from the same exception. message stays nullable because exception.message
             * may be null.
             */
            constructor(exception: AppException): this(
                title = exception.title,
                message = exception.message,
                type = exception.type,
            )
        }
    }
}
