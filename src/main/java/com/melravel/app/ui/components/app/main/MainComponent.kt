/*
 * Defines the contract for the main screen. Tab holds the bottom-bar callbacks and Modal holds the
 * modal callbacks. Base joins the guard component, state management over MainState and MainEvent,
 * and tab hosting, so one concrete class serves the tab bar, the modals and the state.
 */
package com.melravel.app.ui.components.app.main

import com.melravel.app.stateMachine.main.MainEvent
import com.melravel.app.stateMachine.main.MainState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.gacha.execute.entity.TcGachaResult
import com.melravel.libs.notification.domain.entity.InAppMessage
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.tab.TcTabComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 메인 화면 컴포넌트: 하단 탭(홈, 검색, 즐겨찾기, 브랜드, 마이)과 메인 모달
 */
interface MainComponent : TcComponent {

    /** 하단 탭 바에서 쓰는 콜백 */
    interface Tab : MainComponent {
        /**
         * There is one callback per bottom tab. Which child becomes active is left to the
         * implementation.
         */
        fun onHomeTabClicked()
        fun onSearchTabClicked()
        fun onFavoriteTabClicked()
        fun onBrandTabClicked()
        fun onAccountTabClicked()
    }

    /**
     * Each modal callback receives the payload of the tapped modal, such as the exception, the
     * flag or the gacha result, and passes it to the implementation.
     */
    interface Modal : TcGuardModalComponent<MainChild.Modal>, MainComponent {
        fun onErrorClicked(exception: AppException)
        fun onLocationPermissionExplanationClicked(managed: Boolean)
        fun onGachaConsecutiveLaunchClicked(result: TcGachaResult.ConsecutiveLaunch)
        fun onInAppMessageClicked(message: InAppMessage)
    }

    /**
     * The builder block registers MainConfig.Tab and MainConfig.Modal as the guard's config
     * classes. Because Base implements both Tab and Modal, a subclass must provide every callback
     * of both.
     */
    abstract class Base : TcGuardComponent<MainConfig>({
        tabClass = MainConfig.Tab::class
        modalClass = MainConfig.Modal::class
    }),
        TcStateManagementComponent<MainState, MainEvent>,
        TcTabComponent<TcGuardConfig.Tab, MainChild.Tab>,
        Tab,
        Modal
}
