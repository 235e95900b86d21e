/*
 * Defines the screen states for viewing gacha details as a sealed hierarchy: top-level Idle,
 * Loading and Error carry no detail, while Stable.Idle and Stable.Refreshing hold a
 * TcGacha.Detail. Every state carries the notification and cart badge counts. The shared copyWith
 * replaces only those counts and keeps the variant and its other fields. Its defaults come from
 * the current state, so state.copyWith(cartBadgeCount = 3) on a state with notificationBadgeCount
 * 5 yields the same variant with 5 and 3.
 */
package com.melravel.app.stateMachine.feature.gacha.info.aboutGachaDetail

import com.melravel.libs.gacha.info.uiObject.TcGacha
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 가챠 상세 정보 조회 화면 상태 정의
 *
 * 어바웃가챠 상세 정보 조회 페이지의 상태 관리입니다.
 */
sealed interface AboutGachaDetailState : TcState {
    // 프로퍼티 정의
    val notificationBadgeCount: Int // 알림 뱃지 수
    /**
     * Both counts are abstract, so every variant, including Loading and Error, must supply them.
     */
    val cartBadgeCount: Int // 장바구니 뱃지 수

    // 상태 분기
    sealed interface Stable : AboutGachaDetailState {
        // 상세 정보
        val detail: TcGacha.Detail

        // 상세 정보 표시 상태
        data class Idle(
            override val detail: TcGacha.Detail,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable {
            /**
             * The return type is narrowed to Idle, so callers holding a Stable.Idle get one back
             * without casting, with detail carried over.
             */
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ): Idle = this.copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }

        // 상세 정보 새로고침 상태
        data class Refreshing(
            override val detail: TcGacha.Detail,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable {
            /**
             * detail is kept, so a refresh keeps showing the previous detail while the badge
             * counts change.
             */
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ): Refreshing = this.copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }
    }

    // 기본 초기 상태
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : AboutGachaDetailState {
        /**
         * Positional copy relies on the constructor order, notificationBadgeCount then
         * cartBadgeCount; reordering those parameters would silently swap the counts.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Idle = this.copy(notificationBadgeCount, cartBadgeCount)
    }

    // 기본 로딩 상태
    data class Loading(
        internal val code: String,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : AboutGachaDetailState {
        /**
         * code is kept unchanged; only the badge counts are replaced.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Loading = this.copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }

    // 기본 오류 상태
    data class Error(
        internal val code: String,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : AboutGachaDetailState {
        /**
         * As with Loading, code survives a badge update.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Error = this.copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }

    // 헬퍼 함수 : 상태복제
    // 각 상태들별에서 구체화해야 함
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount
    ): AboutGachaDetailState
}
