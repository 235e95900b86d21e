/*
 * Defines the introduction overview component. It has paging through a protected PagesNavigation,
 * a modal slot for the Modal config class, state management over IntroductionOverviewState and
 * IntroductionOverviewEvent, and four callbacks for appearance, navigation and errors.
 */
package com.melravel.app.ui.components.overview.introductionOverview

import com.arkivanov.decompose.router.pages.PagesNavigation
import com.melravel.app.stateMachine.introductionOverview.IntroductionOverviewEvent
import com.melravel.app.stateMachine.introductionOverview.IntroductionOverviewState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.page.TcPageComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 앱 소개(첫 실행) 컴포넌트: 소개 페이지들과 권한 안내 모달
 */
interface IntroductionOverviewComponent : TcComponent {

    /**
     * Called when the screen appears. What it starts is decided by the implementation.
     */
    fun onAppear()
    fun onNextClicked()
    fun onSignInClicked()
    /**
     * The tapped error's AppException is passed through so that the implementation can act on it.
     */
    fun onErrorClicked(exception: AppException)

    /**
     * Only the Modal config class is registered, which matches the TcGuardModalComponent in Base.
     */
    abstract class Base : TcGuardComponent<IntroductionOverviewConfig>({
        modalClass = IntroductionOverviewConfig.Modal::class
    }),
        TcStateManagementComponent<IntroductionOverviewState, IntroductionOverviewEvent>,
        TcPageComponent<IntroductionOverviewConfig.Page, IntroductionOverviewChild.Page>,
        TcGuardModalComponent<IntroductionOverviewChild.Modal>,
        IntroductionOverviewComponent {

        // Subclasses advance pages through this navigation, for example from onNextClicked.
        protected val pageNavigation = PagesNavigation<IntroductionOverviewConfig.Page>()
    }
}
