package com.melravel.app.ui.components.screen.aboutGachaDetail

import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 가챠 상세 컴포넌트의 이벤트를 정의합니다.
 *
 * 이 인터페이스는 가챠 상세 컴포넌트에서 발생하는 다양한 이벤트를 정의하며,
 * 하위 인터페이스를 통해 각각 구체적인 이벤트를 구현하고 관리합니다.
 *
 * ## 주요 구성 요소
 * - [System]: 시스템 관련 이벤트(예: 시스템 레벨의 동작)를 정의합니다.
 * - [Feature]: 특정 기능 관련 이벤트(예: 사용자 액션 기반 동작)를 정의합니다.
 *
 */
interface AboutGachaDetailComponentEvent : TcComponentEvent {

    /**
     * 시스템 이벤트를 정의합니다.
     *
     * 이 인터페이스는 로그아웃, 뒤로 가기, 설정 열기, 시스템 링크 열기 등
     * 시스템 레벨에서 발생하는 동작을 구현합니다.
     *
     * ## 구현체
     * 시스템 이벤트를 처리하는 다양한 경우를 `data class` 또는 `data object`로 정의하여 구성합니다.
     */
    interface System : AboutGachaDetailComponentEvent {
        data object SignOut : System
        /**
         * Payload properties here and below are internal, so only code in the same module can read
         * them.
         */
        data class Back(internal val shouldReload: Boolean) : System
        data class Setting(internal val type: SettingType) : System
        data class Link(internal val type: TcLinkType) : System
    }

    /**
     * 기능 관련 이벤트를 정의합니다.
     *
     * 이 인터페이스는 가챠 상세 화면에서 발생하는 사용자 입력 및
     * 사용자가 수행하는 특정 기능 관련 이벤트를 구현합니다.
     *
     */
    interface Feature : AboutGachaDetailComponentEvent {
        /**
         * The url is passed on as given; nothing here checks its format or whether it is empty.
         */
        data class Web(internal val url: String) : Feature
        /**
         * Payload-free actions are data objects, so every use refers to one shared instance.
         */
        data object Notifications : Feature
        data object Search : Feature
        data object Cart : Feature
    }
}
