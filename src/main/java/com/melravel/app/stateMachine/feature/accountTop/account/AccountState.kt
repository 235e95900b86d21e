/*
 * Defines every state the account screen can be in, as a sealed hierarchy of TcState values. Idle
 * and Loading carry no data. The three Stable variants carry the same account, contents, coupon,
 * badge and version fields and differ only in type and flags. Error and OfflineError keep only the
 * account info, so callers can read isRefreshing and isMember on any state without casting.
 */
package com.melravel.app.stateMachine.feature.accountTop.account

import com.melravel.app.modules.app.account.domain.entity.MsAccountContents
import com.melravel.app.modules.app.account.domain.entity.MsAccountInfo
import com.melravel.libs.core.uiObject.TcVersion
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 계정 도메인 State (최상위 sealed).
 *
 * 하위 sealed AccountState.Stable 는 MsAccountInfo / MsAccountContents 를
 * 공유하는 "데이터 보유 상태" 를 묶는다.
 */
sealed interface AccountState : TcState {
    /**
     * Stays false unless a variant overrides it, and only Stable.Refreshing sets it to true.
     */
    open val isRefreshing: Boolean get() = false
    /**
     * Stays false for the top-level Idle and Loading, which hold no account info to derive it
     * from.
     */
    open val isMember: Boolean get() = false

    /** 최초 상태. */
    data object Idle : AccountState

    /** 로딩 중. */
    data object Loading : AccountState

    /** 데이터 보유 상태. */
    sealed interface Stable : AccountState {
        val version: TcVersion
        val accountInfo: MsAccountInfo
        /**
         * Nullable, so a Stable state can exist before or without contents.
         */
        val contents: MsAccountContents?
        val havingCouponCount: Int
        val unviewedCouponCount: Int
        val notificationBadgeCount: Int
        val cartBadgeCount: Int

        data class Idle(
            override val accountInfo: MsAccountInfo,
            override val contents: MsAccountContents?,
            override val havingCouponCount: Int,
            override val unviewedCouponCount: Int,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
            override val version: TcVersion,
        ) : Stable {
            /**
             * Declared in the body, so it is left out of the generated equals, hashCode and
             * toString, while copy() derives it again from the new accountInfo.
             */
            override val isMember: Boolean = accountInfo.isMember
        }

        /** 새로고침 중 (기존 데이터 유지). */
        data class Refreshing(
            override val accountInfo: MsAccountInfo,
            override val contents: MsAccountContents?,
            override val havingCouponCount: Int,
            override val unviewedCouponCount: Int,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
            override val version: TcVersion,
        ) : Stable {
            /**
             * Lets callers tell a refresh apart from other Stable states with one flag check.
             */
            override val isRefreshing: Boolean = true
            override val isMember: Boolean = accountInfo.isMember
        }

        /** 재시도 중. */
        data class Retrying(
            override val accountInfo: MsAccountInfo,
            override val contents: MsAccountContents?,
            override val havingCouponCount: Int,
            override val unviewedCouponCount: Int,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
            override val version: TcVersion,
        ) : Stable {
            /**
             * Its flags match Stable.Idle, so only its type marks a retry.
             */
            override val isMember: Boolean = accountInfo.isMember
        }
    }

    /** 에러 상태. */
    data class Error(
        val accountInfo: MsAccountInfo,
    ) : AccountState {
        /**
         * Membership stays known after a failure because accountInfo is kept.
         */
        override val isMember: Boolean = accountInfo.isMember
    }

    /** 오프라인 에러 상태. */
    data class OfflineError(
        val accountInfo: MsAccountInfo,
    ) : AccountState {
        override val isMember: Boolean = accountInfo.isMember
    }
}
