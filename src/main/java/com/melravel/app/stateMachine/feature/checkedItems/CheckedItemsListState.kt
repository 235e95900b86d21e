package com.melravel.app.stateMachine.feature.checkedItems

import com.melravel.app.modules.app.common.uiObject.MsCheckedItem
import com.melravel.libs.ui.stateManagement.TcState

/**
 * 체크된 아이템들의 상태를 나타내는 [TcState].
 */
sealed interface CheckedItemsListState: TcState {

    /**
     *  새 배지 값으로 같은 상태 계열의 다음 값을 생성하는 copy
     */
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount,
    ): CheckedItemsListState

    // 알림 등록 갯수
    val notificationBadgeCount: Int

    // 장바구니 갯수
    val cartBadgeCount: Int

    /** 데이터가 없는 초기 상태. */
     data class Idle(
         override val notificationBadgeCount: Int = 0,
         override val cartBadgeCount: Int = 0
     ) : CheckedItemsListState {

         /**
          * Positional copy depends on the constructor order. Swapping the two properties would
          * silently swap the notification and cart counts, since both are Int.
          */
         override fun copyWith(
             notificationBadgeCount: Int,
             cartBadgeCount: Int
         ): Idle = copy(notificationBadgeCount, cartBadgeCount)

     }


    /** 데이터가 없는 로딩중 상태. */
    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CheckedItemsListState {

        /**
         * Positional copy; the same parameter order rule applies.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Loading = copy(notificationBadgeCount, cartBadgeCount)

    }

    /** 데이터가 없는 오류 상태. */
    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : CheckedItemsListState {

        /**
         * Positional copy; the same parameter order rule applies.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ): Error = copy(notificationBadgeCount, cartBadgeCount)

    }


    /**
     * 목록에 접근할 수 있는 안정적인 상태 그룹 sealed.
     */

    sealed interface Stable: CheckedItemsListState {
        /**
         * Every Stable state carries the list, so moving between Idle, Loading and Refreshing
         * keeps it on screen. A new Stable subtype needs its own branch in copyWithProducts, or
         * that exhaustive when stops compiling.
         */
        val products: List<MsCheckedItem>
        /**
         * Defaults to false in Stable.Idle.
         */
        val canLoadMore: Boolean

        /**
         * 상품 목록을 보여주는 기본 상태
         */
        data class Idle(
            override val products: List<MsCheckedItem> = emptyList(), // 체크된 아이템
            override val canLoadMore: Boolean = false,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int



        ) : Stable {

            /**
             * Returns the same subtype, so a badge update never changes the state kind. Unlike the
             * top-level states, badges here have no default and must be passed on.
             */
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ): Idle =
                copy(
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
        }


        /** 기존 목록을 유지한 채 로딩중인 상태 */
        data class Loading(
            override val products: List<MsCheckedItem>,
            override val canLoadMore: Boolean,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ): Stable {
            // 목록은 유지하고 배지 값만 바꿔 복사
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ): Loading =
                copy(
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
        }

        /** 새로고침시 화면 목록을 유지하는 상태 */
        data class Refreshing(
            override val products: List<MsCheckedItem>,
            override val canLoadMore: Boolean,
            override val notificationBadgeCount: Int,
            override val cartBadgeCount: Int
        ): Stable {
            // 목록은 유지하고 배지 값만 바꿔 복사
            override fun copyWith(
                notificationBadgeCount: Int,
                cartBadgeCount: Int
            ): Refreshing =
                copy(
                    notificationBadgeCount = notificationBadgeCount,
                    cartBadgeCount = cartBadgeCount
                )
        }


    }

}
