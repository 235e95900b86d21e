package com.melravel.app.ui.components.screen.couponDetail

import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 쿠폰 상세 Component, Screen 이벤트 모음입니다.
 */
interface CouponDetailComponentEvent : TcComponentEvent {

    /** System 이벤트 모음입니다. */
    sealed interface System : CouponDetailComponentEvent {

        /**
         * 이전 화면으로 이동합니다.
         *
         * @property shouldReload 화면 리로드가 필요한지 여부
         */
        data class Back(internal val shouldReload: Boolean) : System

        /**
         * 예외와 함께 이전 화면으로 이동합니다.
         *
         * @property exception 예외 정보
         */
        data class BackWithError(internal val exception: AppException) : System

        /** 로그아웃 후 로그인 페이지로 이동합니다. */
        data object SignOut : System

        /**
         * 특정 링크 타입에 따른 화면으로 이동합니다.
         *
         * @property type 타입
         */
        data class Link(internal val type: TcLinkType) : System
    }

    /**
     * Feature screen 이동 이벤트 모음입니다.
     */
    sealed interface Feature : CouponDetailComponentEvent {

        /** 공통 알림 목록 화면으로 이동합니다. */
        data object Notifications : Feature

        /** 공통 검색 화면으로 이동합니다. */
        data object Search : Feature

        /** 공통 장바구니 화면으로 이동합니다. */
        data object Cart : Feature

        /**
         * 웹 페이지 링크를 여는 이벤트입니다.
         *
         * @property url 웹 페이지 URL
         */
        data class Web(internal val url: String) : Feature
    }
}
