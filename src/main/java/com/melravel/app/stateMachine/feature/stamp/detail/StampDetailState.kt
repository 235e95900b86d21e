package com.melravel.app.stateMachine.feature.stamp.detail

import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetDetail
import com.melravel.libs.ui.stateManagement.TcState

/**
 *  UI 에 반영될 상태값들 입니다.
 *
 * @attribute "시트 데이터" 를 가진 상태
 * @attribute 알림 뱃지 상태
 * @attribute 장바구니 뱃지 상태
 */
sealed interface StampDetailState : TcState {

    // 모든 상태의 공통 속성
    val notificationBadgeCount: Int
    /**
     * Every variant carries both badge counts, so a badge update can apply to whichever state is
     * current without knowing which variant it is.
     */
    val cartBadgeCount: Int

    // 뱃지 값만 바꾼 상태를 만들기 위한 copyWith
    fun copyWith(
        notificationBadgeCount: Int = this.notificationBadgeCount,
        cartBadgeCount: Int = this.cartBadgeCount
    ): StampDetailState

    /**
     * 로딩 상태
     */
    data class Loading(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : StampDetailState {
        /**
         * Returns a Loading, so a badge update never changes the variant.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }


    /**
     * 안정 상태
     */
    data class Stable(
        internal val detail: MsStampSheetDetail,
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : StampDetailState {
        /**
         * copy keeps the same detail and replaces only the two counts, so a badge update leaves
         * the loaded sheet data intact.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }

    /**
     * 에러 상태
     */
    data class Error(
        override val notificationBadgeCount: Int = 0,
        override val cartBadgeCount: Int = 0
    ) : StampDetailState {
        /**
         * Returns an Error, so a badge update never clears the error state.
         */
        override fun copyWith(
            notificationBadgeCount: Int,
            cartBadgeCount: Int
        ) = copy(
            notificationBadgeCount = notificationBadgeCount,
            cartBadgeCount = cartBadgeCount
        )
    }
}
