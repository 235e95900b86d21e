package com.melravel.app.stateMachine.feature.search.searchWeb

import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.ui.stateManagement.TcState

/**
 * Search Web 페이지 State
 *
 * 설계 원칙:
 * - 불변 데이터 (Entity) - 모든 속성은 `val`로 선언
 * - 상태 변경은 항상 새로운 State 생성 (Lazy Copying)
 * - 상태별 필요한 프로퍼티만 포함하여 상태 표현 명확화
 * - 순수 로직만 포함 (Side-effect 금지)
 *
 * 공통 프로퍼티(badge 등)는 부모 인터페이스로 승격하고,
 * 상태 간 데이터 전환이 필요할 때만 [copyWith]를 사용한다.
 */
sealed interface SearchWebState : TcState {
    /**
     * This is nullable because only Stable.Idle requires a version.
     */
    val version: TcVersion?
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * WebView에 로드할 URL
     *
     * 안정상태는 버전 정보를 포함한다.
     */
    val url: String get() = ""

    /**
     * WebView User-Agent 헤더
     *
     * 앱 버전 정보를 user-agent에 포함시킨다. 버전이 없으면 빈 문자열이다.
     * 형식: "MSLAB_APP/{version} (MELRAVEL)"
     */
    val userAgent: String get() {
        // With no version, as in the Loading, Error and top-level Idle defaults, the header is
        // empty rather than carrying a partial app tag.
        val appVersion = version ?: return ""
        // The version enters through string templating, so its text form decides the header.
        return "MSLAB_APP/$appVersion (MELRAVEL)"
    }

    /**
     * 공통 프로퍼티를 지정된 값으로 치환하는 함수.
     */
    fun copyWith(
        notificationBadgeCount: Int,
        cartBadgeCount: Int,
    ): SearchWebState

    // ── 안정상태 ──

    sealed interface Stable : SearchWebState {
        /**
         * Idle 상태
         *
         * version과 url이 모두 필요하다.
         */
        data class Idle(
            override val version: TcVersion,
            override val url: String,
            override val notificationBadgeCount: Int = 0,
            override val cartBadgeCount: Int = 0,
        ) : Stable {
            /**
             * Only the badge counts change. The version and url carry over, so the user agent
             * stays non-empty.
             */
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ): Idle = copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }

    // ── 처리상태 ──

    /**
     * Loading 상태
     *
     * version이 필요하지 않다.
     */
    data class Loading(
        override val version: TcVersion? = null,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : SearchWebState {
        /**
         * The version passes through unchanged, and only the badge counts are replaced.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Loading = copy(
            version = version,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    /**
     * Idle 상태
     *
     * version이 필요하지 않다.
     */
    data class Idle(
        override val version: TcVersion? = null,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : SearchWebState {
        /**
         * This top-level Idle is a separate type from Stable.Idle. It has no url, so it exposes
         * the empty default, and only the badge counts are replaced.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Idle = copy(
            version = version,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    // ── 예외상태 ──

    /**
     * Error 상태
     *
     * 예외 상황에서 사용한다.
     */
    data class Error(
        override val version: TcVersion? = null,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : SearchWebState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Error = copy(
            version = version,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }
}
