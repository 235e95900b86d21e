package com.melravel.app.ui.components.tab.home

import com.melravel.app.ui.components.tab.accountTab.AccountTabOpenOption
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.ui.navigation.base.TcComponentEvent

/**
 * 홈 탭 컴포넌트가 처리하는 이벤트
 */
sealed interface HomeTabComponentEvent : TcComponentEvent {
    /**
     * 시스템 동작을 수행한다.
     */
    sealed interface System : HomeTabComponentEvent {
        /**
         * 로그인을 요청한다.
         */
        data object Login : System

        /**
         * 로그아웃을 요청한다.
         */
        data object SignOut : System

        /**
         * 설정 화면을 연다.
         */
        data class Setting(internal val type: SettingType) : System

        /**
         * 계정 탭을 선택한다.
         *
         * @param option [AccountTabOpenOption]
         */
        data class SelectAccountTab(internal val option: AccountTabOpenOption) : System
    }

    /**
     * 알림 배지를 초기화한다.
     */
    data object ResetNotificationBadge : HomeTabComponentEvent

    /**
     * 가챠 실행을 요청한다.
     */
    sealed interface Trigger : HomeTabComponentEvent {
        /**
         * This trigger carries no data. The outcome comes back separately as [Event.GachaResult].
         */
        data object Gacha : Trigger
    }

    /**
     * 부가 기능에 관한 동작을 수행한다.
     */
    sealed interface Feature : HomeTabComponentEvent {
        /**
         * 쿠폰 툴팁을 숨긴다.
         */
        data object HideCouponTooltip : Feature
    }


    /**
     * 가챠 실행 결과를 전달한다.
     */
    sealed interface Event : HomeTabComponentEvent {
        /**
         * @param result [TcGachaResult.ConsecutiveLaunch] 결과
         */
        data class GachaResult(internal val result: TcGachaResult.ConsecutiveLaunch) : Event
    }

}
