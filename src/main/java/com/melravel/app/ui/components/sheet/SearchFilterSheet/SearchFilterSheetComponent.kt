/*
 * Declares the contract of the product search filter bottom sheet: four callbacks the UI calls,
 * plus an abstract Base that concrete sheets extend. Base configures its guard with this sheet's
 * Stack and Modal config classes. It joins state management, a page stack and a modal slot, with
 * state and events typed by the refine-search sheet state machine rather than a search-filter one.
 */
package com.melravel.app.ui.components.sheet.SearchFilterSheet

import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetEvent
import com.melravel.app.stateMachine.feature.search.refineSearchSheet.RefineSearchSheetState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.base.TcComponent
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.stack.TcStackComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

/**
 * 상품 검색 필터(상세 검색) 바텀 시트 컴포넌트: 필터 화면 스택과 오류 모달
 */
interface SearchFilterSheetComponent : TcComponent {

    fun onRetryClicked()
    fun onCloseClicked()
    fun onSelected(shop: MsShop.ExSelect)
    fun onErrorClicked(exception: AppException)

    /**
     * The lambda only names the config classes the guard uses for stack entries and for modal
     * entries.
     */
    abstract class Base : TcGuardComponent<SearchFilterSheetConfig>({
        stackClass = SearchFilterSheetConfig.Stack::class
        modalClass = SearchFilterSheetConfig.Modal::class
    }),
        TcStateManagementComponent<RefineSearchSheetState, RefineSearchSheetEvent>,
        TcStackComponent<TcGuardConfig.Stack, SearchFilterSheetChild.Stack>,
        TcGuardModalComponent<SearchFilterSheetChild.Modal>,
        SearchFilterSheetComponent
}
