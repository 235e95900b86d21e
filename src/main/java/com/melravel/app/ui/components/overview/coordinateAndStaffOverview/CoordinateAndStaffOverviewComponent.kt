/*
 * Defines the coordinate-and-staff overview component, which hosts two kinds of pages and a sheet
 * slot. The callbacks are split into header actions and sheet openers for each page. Page
 * switching goes through the protected pageNavigation.
 */
package com.melravel.app.ui.components.overview.coordinateAndStaffOverview

import com.arkivanov.decompose.router.pages.PagesNavigation
import com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview.CoordinateAndStaffOverviewEvent
import com.melravel.app.stateMachine.feature.coordinate.coordinateAndStaffOverview.CoordinateAndStaffOverviewState
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.navigation.page.TcPageComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 코디 찾기 + 스태프 찾기 개요 컴포넌트: 두 페이지와 각 페이지의 필터 시트
 */
interface CoordinateAndStaffOverviewComponent : TcComponent {

    /**
     * These three header callbacks match those of the other overview components.
     */
    fun onBackClicked()
    fun onCartClicked()
    fun onNotificationClicked()

    /** 코디 페이지의 시트 */
    fun onOpenCoordinateBrandSheet()
    /**
     * This callback belongs to the coordinate page's group, next to its brand sheet opener.
     */
    fun onRefineSearchClicked()

    /** 스태프 페이지의 시트 */
    fun onOpenStaffBrandSheet()
    /**
     * Together with the staff brand and sort openers, this makes three sheet entry points for the
     * staff page.
     */
    fun onOpenStaffHeightSheet()
    fun onOpenStaffSortSheet()

    /**
     * Only the Sheet config class is registered, which matches the TcGuardSheetComponent hosting
     * that Base implements.
     */
    abstract class Base : TcGuardComponent<CoordinateAndStaffOverviewConfig>({
        sheetClass = CoordinateAndStaffOverviewConfig.Sheet::class
    }),
        TcStateManagementComponent<CoordinateAndStaffOverviewState, CoordinateAndStaffOverviewEvent>,
        TcPageComponent<CoordinateAndStaffOverviewConfig.Page, CoordinateAndStaffOverviewChild.Page>,
        TcGuardSheetComponent<CoordinateAndStaffOverviewChild.Sheet>,
        CoordinateAndStaffOverviewComponent {

        // One Decompose PagesNavigation per instance, protected so that subclasses can select
        // pages.
        protected val pageNavigation = PagesNavigation<CoordinateAndStaffOverviewConfig.Page>()
    }
}
