/*
 * Models the web screen as a sealed set of immutable states, each carrying an optional app
 * version, an auth state and two badge counts. Callers can update those three shared fields
 * through copyWith without knowing which concrete state they hold, because every subtype's
 * copyWith returns its own type. Stable states add a page URL and an optional UTM campaign. The
 * user agent is derived from the version, so every state builds it the same way.
 */
package com.melravel.app.stateMachine.web

import com.melravel.app.modules.app.analytics.Ga4UtmCampaign
import com.melravel.app.modules.app.auth.entity.MsAuthState
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.ui.stateManagement.TcState

sealed interface WebState : TcState {

    /**
     * Nullable here because Idle, Loading and Error default it to null, while Stable.Idle requires
     * a non-null version.
     */
    val version: TcVersion?

    val userAgent: String
        get() {
            // The version is interpolated through its string form between the fixed prefix and
            // suffix; a null version yields an empty string rather than a partial user agent.
            return version?.let { "MSLAB_APP/$it (MELRAVEL)" } ?: ""
        }

    /** 인증 상태. */
    val authState: MsAuthState?

    /** 알림 배지 건수. */
    val notificationBadgeCount: Int

    /** 장바구니 항목 개수. */
    val cartBadgeCount: Int

    /**
     * 인증 상태와 배지 카운트만 다른 값으로 교체.
     * 각 서브 클래스의 객체 타입을 보존한다.
     */
    fun copyWith(
        authState: MsAuthState? = this.authState,
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): WebState

    /**
     * Narrowing copyWith's return type to Stable lets callers keep access to url and utmCampaign
     * after updating auth or badges.
     */
    sealed interface Stable : WebState {

        val url: String

        /** UTM campaign 매핑. */
        val utmCampaign: Ga4UtmCampaign?

        override fun copyWith(
            authState: MsAuthState?,
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ): Stable

        /**
         * lastLoadedUrl is kept separate from url and defaults to null.
         */
        data class Idle(
            override val version: TcVersion,
            override val url: String,
            override val utmCampaign: Ga4UtmCampaign? = null,
            val lastLoadedUrl: String? = null,
            override val authState: MsAuthState? = null,
            override val notificationBadgeCount: Int = 0,
            override val cartBadgeCount: Int = 0,
        ) : Stable {
            /**
             * The data-class copy carries version, url, utmCampaign and lastLoadedUrl over
             * unchanged, so only the three shared fields can differ.
             */
            override fun copyWith(
                authState: MsAuthState?,
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ): WebState.Stable.Idle = copy(
                authState = authState,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }

    /**
     * Unlike Stable.Idle, this state has no URL, and its version may be absent.
     */
    data class Idle(
        override val version: TcVersion? = null,
        override val authState: MsAuthState? = null,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : WebState {
        /**
         * Returns WebState.Idle, not WebState, so a caller matching on the subtype still gets the
         * same subtype back.
         */
        override fun copyWith(
            authState: MsAuthState?,
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ): WebState.Idle = copy(
            authState = authState,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    data class Loading(
        override val version: TcVersion? = null,
        override val authState: MsAuthState? = null,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : WebState {
        /**
         * The version stays as it was, so the user agent is unchanged after the update.
         */
        override fun copyWith(
            authState: MsAuthState?,
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ): WebState.Loading = copy(
            authState = authState,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    data class Error(
        override val version: TcVersion? = null,
        override val authState: MsAuthState? = null,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : WebState {
        /**
         * Like the other overrides, only the three shared fields change and the state stays an
         * Error.
         */
        override fun copyWith(
            authState: MsAuthState?,
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ): WebState.Error = copy(
            authState = authState,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }
}
