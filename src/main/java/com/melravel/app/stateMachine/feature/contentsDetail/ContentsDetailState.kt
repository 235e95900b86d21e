package com.melravel.app.stateMachine.feature.contentsDetail

import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.stateManagement.TcState

// MARK: - State
/**
 * Hierarchy:
 *  - TcState (base)
 *    - Idle       : initial state (no Content yet)
 *    - Loading    : loading phase (no Content yet)
 *    - Error      : failure (no Content yet)
 *    - Stable     : TcContents is loaded; holds Content
 *      - Idle     : default interactive state
 *
 * Common immutable fields live on the sealed interface so every case carries them.
 */
sealed interface ContentsDetailState : TcState {

    /**
     * Declared here so badge counts can be read without checking which case is current.
     */
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * Updates badge counts but keeps the current case, and its detail for Stable states; an
     * omitted argument keeps its current value.
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount
    ): ContentsDetailState

    /**
     * Counts default to zero, so a fresh state shows no badges.
     */
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : ContentsDetailState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }

    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : ContentsDetailState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }

    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : ContentsDetailState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }

    /**
     * Sub-interface extending [ContentsDetailState] for states that hold a loaded [detail].
     */
    sealed interface Stable : ContentsDetailState {
        /**
         * Only Stable cases hold detail, so moving to Idle, Loading or Error drops it.
         */
        val detail: TcContents.Detail

        /**
         * Unlike the other cases, counts have no defaults, so whoever builds this state must pass
         * them.
         */
        data class Idle(
            override val detail: TcContents.Detail,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ) = copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }
    }
}
