/*
 * Models an information screen's states as a sealed hierarchy. The top-level Idle, Loading and
 * Error states carry only two badge counts, while the Stable states also hold a loaded list of
 * TcContents.Base. Every state overrides copyWith, so callers can change badge counts without
 * knowing the concrete state, and the result stays the same variant.
 */
package com.melravel.app.stateMachine.feature.accountTop.informations

import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.stateManagement.TcState

/**
 * A when over this interface is exhaustive with six leaf classes: three under Stable and the
 * top-level Idle, Loading and Error.
 */
sealed interface InformationsState : TcState {
    val notificationBadgeCount: Int
    val cartBadgeCount: Int

    /** badge count만 바꾼 복사본을 반환 */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): InformationsState

    /**
     * Only the Stable states expose informationList, so a check for Stable tells whether a list is
     * available.
     */
    sealed interface Stable : InformationsState {
        val informationList: List<TcContents.Base>
        fun copyWithInformationList(informationList: List<TcContents.Base>): Stable {
            // Stable is sealed, so these three branches cover every case. Inside Stable, Idle and
            // Loading refer to the nested classes, not the top-level ones.
            return when (this) {
                is Idle -> this.copy(informationList = informationList)
                is Loading -> this.copy(informationList = informationList)
                is Refreshing -> this.copy(informationList = informationList)
            }
        }

        data class Idle(
            override val informationList: List<TcContents.Base>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : InformationsState.Stable {
            /**
             * The overrides declare no defaults because they inherit them from the interface. For
             * example, Idle(list, 3, 1).copyWith(cartBadgeCount = 0) gives Idle(list, 3, 0) and
             * keeps the same list.
             */
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ) = this.copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }

        data class Refreshing(
            override val informationList: List<TcContents.Base>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : InformationsState.Stable {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ) = this.copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }

        /**
         * Unlike the top-level Loading, this state keeps informationList alongside the counts.
         */
        data class Loading(
            override val informationList: List<TcContents.Base>,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int,
        ) : InformationsState.Stable {
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int,
            ) = this.copy(
                notificationBadgeCount = notificationBadgeCount,
                cartBadgeCount = cartBadgeCount,
            )
        }
    }

    /**
     * This state has no list, and both counts default to 0, so Idle() means zero badges.
     */
    data class Idle(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : InformationsState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ) = this.copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : InformationsState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ) = this.copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }

    /**
     * Error carries no cause, only the counts, which copyWith updates just like the other states.
     */
    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0,
    ) : InformationsState {
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int,
        ) = this.copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount,
        )
    }
}
