/*
 * Models the states of a staff detail screen as a closed hierarchy where every state carries
 * notification and cart badge counts. States under Stable also hold a loaded MsStaffDetail.ExView,
 * while the top-level Loading and Error hold only a staff code and Idle holds only the counts. The
 * two-argument copyWith lets callers change badge counts on any state without knowing which
 * subclass they hold, and it returns the same subclass with its other data kept.
 */
package com.melravel.app.stateMachine.feature.staff.staffDetail

import com.melravel.app.modules.benent.staff.uiObject.MsStaffDetail
import com.melravel.libs.ui.stateManagement.TcState

// ======================================================================
//  화면 상태
// ======================================================================

sealed class StaffDetailState : TcState{
    abstract val cartBadgeCount: Int
    abstract val notificationBadgeCount: Int
    /**
     * Each subclass overrides this to return its own type, so updating badges never moves the
     * screen into a different state.
     */
    abstract fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount
    ): StaffDetailState


    /**
     * Groups the states where a staff detail is already on hand, so code can read staffDetail from
     * any of them after a single type check.
     */
    sealed class Stable : StaffDetailState() {
        abstract val staffDetail: MsStaffDetail.ExView

        // Keeps the current staff detail and only updates the badge counts.
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Stable{
            // Naming staffDetail makes Kotlin pick the three-argument overload, since it leaves no
            // defaulted parameter unfilled; with only the two badge arguments this call would
            // resolve to the current method and recurse.
            return this.copyWith(
                staffDetail = staffDetail,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }

        /**
         * Defaults to the current values, so a caller can replace just the detail, for example
         * copyWith(staffDetail = newDetail), and keep both counts.
         */
        abstract fun copyWith(
            staffDetail: MsStaffDetail.ExView = this.staffDetail,
            notificationBadgeCount: Int = this.notificationBadgeCount,
            cartBadgeCount: Int = this.cartBadgeCount
        ): Stable

        data class Idle(
            override val staffDetail: MsStaffDetail.ExView,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable() {
            override fun copyWith(
                staffDetail: MsStaffDetail.ExView,
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ): Idle = Idle(
                staffDetail = staffDetail,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )
        }

        /**
         * Unlike the top-level Loading, this state keeps the shown detail while a load runs.
         */
        data class Loading(
            override val staffDetail: MsStaffDetail.ExView,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable() {
            override fun copyWith(
                staffDetail: MsStaffDetail.ExView,
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ): Loading = Loading(
                staffDetail = staffDetail,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )


        }

        data class Refreshing(
            override val staffDetail: MsStaffDetail.ExView,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ) : Stable() {
            override fun copyWith(
                staffDetail: MsStaffDetail.ExView,
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ): Refreshing = Refreshing(
                staffDetail = staffDetail,
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount
            )


        }
    }



    /**
     * Holds only the staff code, because no detail exists yet to show.
     */
    data class Loading(
        internal val staffCode: String,
        override val notificationBadgeCount: Int,
        override val cartBadgeCount: Int
    ) : StaffDetailState() {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Loading = Loading(
            staffCode = staffCode,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }

    /**
     * Keeps staffCode so the code that failed to load is still known in this state.
     */
    data class Error(
        internal val staffCode: String,
        override val notificationBadgeCount: Int,
        override val cartBadgeCount: Int
    ) : StaffDetailState() {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Error = Error(
            staffCode = staffCode,
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )

    }

    /**
     * Both counts default to 0, so Idle() builds a starting state with no badges and no staff
     * data.
     */
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : StaffDetailState() {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Idle = Idle(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount

        )

    }
}
