/*
 * Models the notification detail screen's states as a sealed hierarchy: a plain idle state,
 * loading by a code, loaded detail that is either refreshing or idle, and two error kinds. Every
 * variant carries the notification and cart badge counts. copyWith updates those counts while
 * keeping the variant and its other fields, so badge updates never move the screen to another
 * state.
 */
package com.melravel.app.stateMachine.notification.notificationDetail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.notification.uiObject.TcNotification
import com.melravel.libs.ui.stateManagement.TcState

sealed interface NotificationDetailState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /**
     * Defaults live only here, and each override inherits them, so a caller may pass one count,
     * e.g. state.copyWith(cartBadgeCount = 3) keeps the current notificationBadgeCount. Every
     * override narrows the return type to its own variant.
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): NotificationDetailState

    /**
     * Both counts default to 0, so building a fresh Idle drops earlier badge counts unless they
     * are passed in.
     */
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : NotificationDetailState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ): Idle = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    /**
     * code is internal, so it is readable only inside this module. Like Idle, the counts default
     * to 0 when not given.
     */
    data class Loading(
        internal val code: String,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : NotificationDetailState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ): Loading = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    /**
     * Refreshing and Idle hold the same fields and differ only in type, which tells whether a
     * reload is under way while the detail stays shown.
     */
    sealed interface Stable : NotificationDetailState {
        /** 알림 상세 데이터. */
        val detail: TcNotification.Detail

        /** 상세 배경 이미지 URL. 없으면 `null`. */
        val backgroundImageUrl: String?

        data class Refreshing(
            override val detail: TcNotification.Detail,
            override val backgroundImageUrl: String? = null,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ): Refreshing = copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }


        /**
         * Unlike the other variants, the Stable ones have no default badge counts, so every
         * construction must supply both.
         */
        data class Idle(
            override val detail: TcNotification.Detail,
            override val backgroundImageUrl: String? = null,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : Stable {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ): Idle = copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }
    /**
     * Both error kinds keep the code, but only Back also holds the AppException.
     */
    sealed interface Error : NotificationDetailState {
        val code: String

        data class Back(
            override val code: String,
            internal val exception: AppException,
            override val notificationBadgeCount: Int = 0,
            override val cartBadgeCount: Int = 0,
        ) : Error {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ): Back = copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }

        data class Retry(
            override val code: String,
            override val notificationBadgeCount: Int = 0,
            override val cartBadgeCount: Int = 0,
        ) : Error {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ): Retry = copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }
}
