/*
 * Defines the gacha overview component: header callbacks, header state management over
 * GachaOverviewHeaderState and GachaOverviewHeaderEvent, and page hosting through a protected
 * PagesNavigation.
 */
package com.melravel.app.ui.components.overview.gachaOverview

import com.arkivanov.decompose.router.pages.PagesNavigation
import com.melravel.app.stateMachine.feature.gacha.overview.GachaOverviewHeaderEvent
import com.melravel.app.stateMachine.feature.gacha.overview.GachaOverviewHeaderState
import com.melravel.libs.coupon.uiObject.TcCoupon
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.page.TcPageComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 가챠 개요 컴포넌트: 헤더와 가챠 페이지들(데일리, 결과, 가챠 안내)
 */
interface GachaOverviewComponent : TcComponent {

    fun onBackClicked()
    fun onCartClicked()
    fun onNotificationClicked()
    /**
     * The coupon chosen on a page is passed up under the parameter name gacha.
     */
    fun onDetailClicked(gacha: TcCoupon)

    /**
     * The builder registers GachaOverviewConfig.Stack and GachaOverviewConfig.Modal. Pages are
     * driven through pageNavigation, not through these classes.
     */
    abstract class Base : TcGuardComponent<GachaOverviewConfig>({
        stackClass = GachaOverviewConfig.Stack::class
        modalClass = GachaOverviewConfig.Modal::class
    }),
        TcStateManagementComponent<GachaOverviewHeaderState, GachaOverviewHeaderEvent>,
        TcPageComponent<GachaOverviewConfig.Page, GachaOverviewChild.Page>,
        GachaOverviewComponent {

        // Created once per instance and protected, so subclasses move between pages.
        protected val pageNavigation = PagesNavigation<GachaOverviewConfig.Page>()
    }
}
