package com.melravel.app.ui.components.screen.home

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.contents.uiObject.TcContents
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * Home 기능의 이벤트를 정의하는 인터페이스입니다.
 * 콘텐츠 상세 이동, 시스템 설정 등 Home 도메인의 모든 이벤트를 포함합니다.
 *
 * 1. 서브 인터페이스 구조
 * - HomeComponentEvent.Feature: 콘텐츠 상세 이동 등 기능 이벤트
 * - HomeComponentEvent.Trigger: 트리거 이벤트
 * - HomeComponentEvent.System: 설정 열기, 로그아웃 등 시스템 이벤트
 */
sealed interface HomeComponentEvent : TcComponentEvent {
    /**
     * 사용자 인터랙션 기능 이벤트 (각 UI 액션의 이벤트)
     */
    sealed interface Feature : HomeComponentEvent {
        /**
         * The content field is internal, so code outside this module can build a Detail but cannot
         * read what it carries.
         */
        data class Detail(internal val content: TcContents.Base) : Feature
        data object Search : Feature
        data object Cart : Feature
        data object Notifications : Feature
        data object LimitedContents : Feature
        data object HideCouponTooltip : Feature
    }
    /**
     * UI 이벤트 트리거
     */
    sealed interface Trigger : HomeComponentEvent {
        /**
         * Gacha is the only Trigger. A when over Trigger covers every case with this one branch.
         */
        data object Gacha: Trigger
    }

    /**
     * 시스템 이벤트 (시스템적으로 가능한 이벤트를 정의)
     */
    sealed interface System : HomeComponentEvent {
        /**
         * Back is the only System event with a Boolean payload. Data class equality means
         * Back(true) and Back(false) are different events.
         */
        data class Back(internal val canReload: Boolean) : System
        data object SignOut : System
        /**
         * 시스템 설정 요청 이벤트입니다.
         * @param type 열기 요청할 설정 타입
         * @see SettingType
         */
        data class Setting(internal val type: SettingType): System
        /**
         * 시스템 브라우저/기본 앱 실행 이벤트 입니다.
         * @param type 열기 요청 타입
         * @see TcLinkType
         */
        data class Link(internal val type: TcLinkType): System
    }
}
