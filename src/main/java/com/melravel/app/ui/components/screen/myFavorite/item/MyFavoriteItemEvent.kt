package com.melravel.app.ui.components.screen.myFavorite.item

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.stateManagement.TcEvent

/**
 * ## MyFavoriteItemEvent
 *
 * 마이페이지 > 찜한 상품 컴포저블 item 관련 이벤트를 정의하는 sealed type 입니다.
 * 상세: 상품의 상세 정보 이벤트
 * System: 설정, 로그인, 로그아웃 등 시스템 이벤트
 * CvActionResult: 장바구니 추가, 알림 신청 등의 처리 결과 이벤트
 * 에러 처리: 오류 발생 시 처리되는 이벤트
 * 장바구니, 로그인, 로그아웃: 사용자 흐름을 조정하는 이벤트.
 */
sealed interface MyFavoriteItemEvent : TcEvent {

    // 상품의 상세 정보 이벤트
    data class ProductDetail(
        internal val productId: String,
        internal val primaryImgUrl: String,
        internal val uniqueTransitionKey: String
    ) : MyFavoriteItemEvent


    /**
     * Item-level failure that accepts only AppException. CvActionResult.CvError is the one that
     * takes any Exception raised by a cart or notification action.
     */
    data class Error(
        internal val exception: AppException
    ) : MyFavoriteItemEvent

    // 설정, 로그인, 로그아웃 등 시스템 이벤트
    sealed interface System : MyFavoriteItemEvent {
        /**
         * Carries the SettingType unchanged, so one event type covers every settings target.
         */
        data class Setting(
            internal val type: SettingType
        ) : System

        /**
         * A System request with no payload. CvActionResult.RequireLogin is a separate case that
         * reports a cart or notification action needing login.
         */
        data object Login : System
        data object SignOut : System
    }

    // 장바구니
    data object Cart: MyFavoriteItemEvent

    /** ----- 장바구니 추가, 알림 신청 결과 이벤트 ----- */
    sealed interface CvActionResult : MyFavoriteItemEvent {
        // 장바구니에 상품 추가됨
        data class AddedToCart(
            val productId: String,
            val variationId: String
        ) : CvActionResult

        // 판매 개시 알림 신청됨
        data class SaleStartNotificationSubscribed(
            val productId: String,
            val variationId: String
        ) : CvActionResult

        // 재판매 알림 신청됨
        data class ResaleNotificationSubscribed(
            val productId: String,
            val variationId: String
        ) : CvActionResult

        // 입고 알림 신청됨
        data class ArrivalNotificationSubscribed(
            val productId: String,
            val variationId: String
        ) : CvActionResult

        // 로그인 필요 이벤트
        data object RequireLogin : CvActionResult

        // 처리 중 발생한 에러
        data class CvError(
            val exception: Exception
        ) : CvActionResult

    }

    /**
     * 상품 검색 요청 이벤트
     */
    data object SearchProducts : MyFavoriteItemEvent

}
