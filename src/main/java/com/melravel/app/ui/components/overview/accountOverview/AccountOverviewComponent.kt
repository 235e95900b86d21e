/*
 * Defines the account overview component: three header callbacks, state management over
 * AccountOverviewState and AccountOverviewEvent, and page hosting driven by a PagesNavigation held
 * in Base.
 */
package com.melravel.app.ui.components.overview.accountOverview

import com.arkivanov.decompose.router.pages.PagesNavigation
import com.melravel.app.stateMachine.feature.accountTop.accountOverview.AccountOverviewEvent
import com.melravel.app.stateMachine.feature.accountTop.accountOverview.AccountOverviewState
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.page.TcPageComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 마이페이지 개요 컴포넌트: 헤더(뒤로, 장바구니, 알림)와 페이지들
 */
interface AccountOverviewComponent : TcComponent {

    fun onBackClicked()
    fun onCartClicked()
    fun onNotificationClicked()

    /**
     * TcGuardComponent is built here without a builder block, so this Base registers no stack,
     * modal or sheet config class.
     */
    abstract class Base : TcGuardComponent<AccountOverviewConfig>(),
        TcStateManagementComponent<AccountOverviewState, AccountOverviewEvent>,
        TcPageComponent<AccountOverviewConfig.Page, AccountOverviewChild.Page>,
        AccountOverviewComponent {

        // This Decompose PagesNavigation is created once per component instance. It is protected
        // so that subclasses can switch the selected page.
        protected val pageNavigation = PagesNavigation<AccountOverviewConfig.Page>()
    }
}
