package com.melravel.app.ui.components.tab.brand

import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 브랜드 탭 컴포넌트 이벤트
 */
sealed interface BrandTabComponentEvent : TcComponentEvent {

    /**
     * System 레벨의 이벤트
     */
    sealed interface System : BrandTabComponentEvent {
        /**
         * 계정 탭 선택 이벤트
         * @param option 계정 탭 열기 옵션
         */
        data class SelectAccountTab(internal val option: AccountTabOpenOption) : System

        /**
         * 로그아웃 이벤트
         */
        data object SignOut : System

        /**
         * 세팅 이벤트 데이터로 세팅 타입을 가지고 있음
         */
        data class Setting(internal val type: SettingType) : System

        /**
         * 로그인 이벤트
         */
        data object Login : System
    }

    /**
     * 알림 뱃지 리셋 이벤트
     */
    data object ResetNotificationBadge : BrandTabComponentEvent

}
