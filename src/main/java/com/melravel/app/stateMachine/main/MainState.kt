/*
 * Defines the immutable states of the main screen, each exposing the same six values: coupon
 * counts, tooltip and badge flags, unviewed notification count and a consecutive-launch gacha
 * result. Idle and Loading hold fixed values. Stable states carry real values and are rebuilt
 * through copyWith without changing their kind. Stable splits into Authorized (its own Idle plus
 * the two GachaConsecutiveLaunch substates) and NotAuthorized, so a `when` over these sealed types
 * can be exhaustive without an else branch.
 */
package com.melravel.app.stateMachine.main

import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.ui.stateManagement.TcState

sealed interface MainState : TcState {
    /**
     * Null whenever no result is held: always null in Idle and Loading, and the constructor
     * default in every Stable class.
     */
    val gachaResult: TcGachaResult.ConsecutiveLaunch?

    /**
     * 아직 가지고 있는 쿠폰 개수를 나타냄
     */
    val havingCouponCount: Int

    /**
     * [MainBottomNav]의 쿠폰 메뉴 위에 둥둥 떠다니는 툴팁 표시 여부
     */
    val showCouponTooltip: Boolean

    /**
     * [MainBottomNav]의 쿠폰 메뉴 위에 아직 확인하지 않은 쿠폰 개수가 있음을 알려주기 위한 배지 표시 여부.
     */
    val showCouponBadge: Boolean

    /**
     * [unviewedCouponCount] 아직 확인하지 않은 쿠폰의 개수를 나타냄
     */
    val unviewedCouponCount: Int

    /**
     * [com.melravel.app.main.widget.MainAppBar]의 알림 아이콘 위에 아직 확인하지 않은 알림 개수를 표시하기 위함
     */
    val unviewedNotificationCount: Int

    /**
     * As a data object it is a single shared instance with every count zero, both flags false and
     * no gacha result. It has no copyWith, so showing real numbers means switching to a Stable
     * state.
     */
    data object Idle : MainState {
        override val havingCouponCount: Int = 0
        override val showCouponTooltip: Boolean = false
        override val showCouponBadge: Boolean = false
        override val unviewedCouponCount: Int = 0
        override val unviewedNotificationCount: Int = 0
        override val gachaResult: TcGachaResult.ConsecutiveLaunch? = null
    }

    /**
     * Every copyWith parameter defaults to the receiver's current value, so naming one field keeps
     * the rest. For example, copyWith(unviewedCouponCount = 3) on an Authorized.Idle returns an
     * Authorized.Idle differing only in that count. The declared return type is Stable, but each
     * implementation narrows it to its own class.
     */
    sealed interface Stable : MainState {

        /**
         * 상태 종류를 유지한 채 값만 바꾼 새 상태를 돌려줌
         */
        fun copyWith(
            havingCouponCount: Int = this.havingCouponCount,
            showCouponTooltip: Boolean = this.showCouponTooltip,
            showCouponBadge: Boolean = this.showCouponBadge,
            unviewedCouponCount: Int = this.unviewedCouponCount,
            unviewedNotificationCount: Int = this.unviewedNotificationCount,
            gachaResult: TcGachaResult.ConsecutiveLaunch? = this.gachaResult,
        ): Stable

        /**
         * Matching on Authorized covers Idle, OfflineError and Executing at once.
         */
        sealed interface Authorized : Stable {

            /**
             * OfflineError and Executing carry the same six values and differ only in type and
             * constructor defaults.
             */
            sealed interface GachaConsecutiveLaunch : Authorized {

                /**
                 * 연속 실행 중 오프라인 에러 상태
                 */
                data class OfflineError(
                    override val havingCouponCount: Int = 0,
                    override val showCouponTooltip: Boolean = false,
                    override val showCouponBadge: Boolean = false,
                    override val unviewedCouponCount: Int = 0,
                    override val unviewedNotificationCount: Int = 0,
                    override val gachaResult: TcGachaResult.ConsecutiveLaunch? = null,
                ) : GachaConsecutiveLaunch {
                    /**
                     * Overrides cannot redeclare defaults in Kotlin, so the defaults used here are
                     * inherited from Stable.copyWith. The body delegates to the data-class copy,
                     * so the result stays an OfflineError.
                     */
                    override fun copyWith(
                        havingCouponCount: Int,
                        showCouponTooltip: Boolean,
                        showCouponBadge: Boolean,
                        unviewedCouponCount: Int,
                        unviewedNotificationCount: Int,
                        gachaResult: TcGachaResult.ConsecutiveLaunch?,
                    ): OfflineError = copy(
                        havingCouponCount = havingCouponCount,
                        showCouponTooltip = showCouponTooltip,
                        showCouponBadge = showCouponBadge,
                        unviewedCouponCount = unviewedCouponCount,
                        unviewedNotificationCount = unviewedNotificationCount,
                        gachaResult = gachaResult,
                    )
                }

                /**
                 * Unlike OfflineError, every count and flag must be passed explicitly, and only
                 * gachaResult defaults to null.
                 */
                data class Executing(
                    override val havingCouponCount: Int,
                    override val showCouponTooltip: Boolean,
                    override val showCouponBadge: Boolean,
                    override val unviewedCouponCount: Int,
                    override val unviewedNotificationCount: Int,
                    override val gachaResult: TcGachaResult.ConsecutiveLaunch? = null
                ) : GachaConsecutiveLaunch {
                    override fun copyWith(
                        havingCouponCount: Int,
                        showCouponTooltip: Boolean,
                        showCouponBadge: Boolean,
                        unviewedCouponCount: Int,
                        unviewedNotificationCount: Int,
                        gachaResult: TcGachaResult.ConsecutiveLaunch?,
                    ): Executing = copy(
                        havingCouponCount = havingCouponCount,
                        showCouponTooltip = showCouponTooltip,
                        showCouponBadge = showCouponBadge,
                        unviewedCouponCount = unviewedCouponCount,
                        unviewedNotificationCount = unviewedNotificationCount,
                        gachaResult = gachaResult,
                    )
                }
            }

            /**
             * This is distinct from the top-level MainState.Idle: it holds real values and can be
             * updated through copyWith.
             */
            data class Idle(
                override val havingCouponCount: Int,
                override val showCouponTooltip: Boolean,
                override val showCouponBadge: Boolean,
                override val unviewedCouponCount: Int,
                override val unviewedNotificationCount: Int,
                override val gachaResult: TcGachaResult.ConsecutiveLaunch? = null
            ) : Authorized {
                override fun copyWith(
                    havingCouponCount: Int,
                    showCouponTooltip: Boolean,
                    showCouponBadge: Boolean,
                    unviewedCouponCount: Int,
                    unviewedNotificationCount: Int,
                    gachaResult: TcGachaResult.ConsecutiveLaunch?,
                ): Idle = copy(
                    havingCouponCount = havingCouponCount,
                    showCouponTooltip = showCouponTooltip,
                    showCouponBadge = showCouponBadge,
                    unviewedCouponCount = unviewedCouponCount,
                    unviewedNotificationCount = unviewedNotificationCount,
                    gachaResult = gachaResult,
                )
            }
        }

        /**
         * The constructor lists unviewedNotificationCount before unviewedCouponCount, the reverse
         * of the other classes, so positional construction must follow this order. copyWith passes
         * named arguments and is unaffected. NotAuthorized() yields all zeros, false flags and a
         * null result.
         */
        data class NotAuthorized(
            override val havingCouponCount: Int = 0,
            override val showCouponTooltip: Boolean = false,
            override val showCouponBadge: Boolean = false,
            override val unviewedNotificationCount: Int = 0,
            override val unviewedCouponCount: Int = 0,
            override val gachaResult: TcGachaResult.ConsecutiveLaunch? = null,
        ) : Stable {
            override fun copyWith(
                havingCouponCount: Int,
                showCouponTooltip: Boolean,
                showCouponBadge: Boolean,
                unviewedCouponCount: Int,
                unviewedNotificationCount: Int,
                gachaResult: TcGachaResult.ConsecutiveLaunch?,
            ): NotAuthorized = copy(
                havingCouponCount = havingCouponCount,
                showCouponTooltip = showCouponTooltip,
                showCouponBadge = showCouponBadge,
                unviewedNotificationCount = unviewedNotificationCount,
                unviewedCouponCount = unviewedCouponCount,
                gachaResult = gachaResult,
            )
        }
    }

    /**
     * Only showCouponTooltip is a constructor property, so it is the one value that can differ
     * between Loading instances. It is also the only value that equals, hashCode and the
     * data-class copy take into account. Loading is not Stable and has no copyWith.
     */
    data class Loading(
        override val showCouponTooltip: Boolean = false
    ) : MainState {
        /**
         * These body properties are constants, so a Loading state always reports zero counts, no
         * badge and no gacha result, whatever the tooltip flag is.
         */
        override val gachaResult: TcGachaResult.ConsecutiveLaunch? = null
        override val havingCouponCount: Int = 0
        override val showCouponBadge: Boolean = false
        override val unviewedCouponCount: Int = 0
        override val unviewedNotificationCount: Int = 0
    }
}
