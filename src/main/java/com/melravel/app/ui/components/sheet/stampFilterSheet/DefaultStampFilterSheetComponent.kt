/*
 * Runs the stamp filter sheet by pairing a state machine with a Decompose child stack. Each page's
 * input reaches one of the public methods below. Those methods send an action to the machine and,
 * when the page changes, push or pop the stack. The parent hears only onClose and onSearch.
 */
package com.melravel.app.ui.components.sheet.stampFilterSheet

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.benent.coordinate.uiObject.MsCoordinateSearchCategory
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetAction
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetEvent
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetState
import com.melravel.app.stateMachine.feature.stamp.filterSheet.StampFilterSheetStateMachine
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * 스탬프 필터 바텀 시트 구현체
 *
 * 필터 메인(Top)에서 브랜드/지점 선택 화면으로 이동하고, 선택 결과는 상태 머신에 보관한다.
 * 검색 버튼을 누르면 현재 필터와 후보 지점명을 [onSearch]로 넘긴다.
 */
class DefaultStampFilterSheetComponent(
    componentContext: ComponentContext,
    initialFilters: StampFilterSheetFilters,
    private val onClose: () -> Unit,
    private val onSearch: (StampFilterSheetSearchResult) -> Unit,
) : StampFilterSheetComponent.Base(), ComponentContext by componentContext {

    /**
     * Essenty ties this scope to the component lifecycle, so the machine's coroutines are
     * cancelled when the sheet is destroyed; SupervisorJob stops one failing child from cancelling
     * the others.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Declared before state and event, which read its flows during construction.
     */
    private val machine = StampFilterSheetStateMachine(scope, initialFilters)
    override val state: StateFlow<StampFilterSheetState> = machine.stateFlow
    override val event: Flow<StampFilterSheetEvent> = machine.eventFlow

    /**
     * Shared by every stack child; each page callback leads back to a method of this component,
     * and back pops the stack.
     */
    private val stackChild = DefaultStackSubComponent(
        state = state,
        onBack = StackChildPopAction(stackNavigation),
        onTopBrandClicked = StackChildTopBrandRef(this),
        onTopShopClicked = StackChildTopShopRef(this),
        onTopClearClicked = StackChildTopClearRef(this),
        onTopSearchClicked = StackChildTopSearchRef(this),
        onBrandClicked = StackChildBrandSelectedRef(this),
        onBrandClearClicked = StackChildBrandClearRef(this),
        onBrandApplyClicked = StackChildBrandApplyRef(this),
        onShopSelected = StackChildShopSelectedRef(this),
    )

    /**
     * With serializer = null Decompose does not save the stack, so a recreated stack starts again
     * at Top; handleBackButton lets the system back button pop pages.
     */
    override val stack: Value<ChildStack<TcGuardConfig.Stack, StampFilterSheetChild.Stack>> = childStack(
        source = stackNavigation,
        serializer = null,
        initialConfiguration = StampFilterSheetConfig.Stack.Top(),
        key = stackSlotKey,
        handleBackButton = true,
        childFactory = StackFactoryFunction(stackChild),
    )

    override fun onCloseClicked() {
        onClose()
    }

    fun onTopBrandClicked() {
        // The draft starts from the applied brands each time the brand page opens.
        machine.send(StampFilterSheetAction.PrepareBrandDraft)
        stackNavigation.navigate(
            OnTopShopClickedPushAppend(StampFilterSheetConfig.Stack.Brand()),
            OnTopBrandClickedPushNoOp(),
        )
    }

    fun onTopShopClicked() {
        stackNavigation.navigate(
            OnTopShopClickedPushAppend(StampFilterSheetConfig.Stack.Shop()),
            OnTopShopClickedPushNoOp(),
        )
    }

    fun onTopClearClicked() {
        machine.send(StampFilterSheetAction.ClearTopFilters)
    }

    /**
     * Reads the state at click time. Example: shops "all" (no code), Shibuya and Shibuya give
     * candidateShopNames = {Shibuya}, since toSet drops the repeated label.
     */
    fun onTopSearchClicked() {
        val current = state.value
        onSearch(
            StampFilterSheetSearchResult(
                filters = current.filters,
                // The "all" entry has no code and names no shop.
                candidateShopNames = current.shops
                    .filter { it.code != null }
                    .map { it.label }
                    .toSet(),
            )
        )
    }

    fun onBrandClicked(brand: MsCoordinateSearchCategory.Brand.ExSelect) {
        machine.send(StampFilterSheetAction.ToggleBrandDraftSelection(brand))
    }

    fun onBrandClearClicked() {
        machine.send(StampFilterSheetAction.ClearBrandDraft)
    }

    /**
     * Applies the draft, then pops the brand page through the same pop action as onBack; leaving
     * by back alone sends no ApplyBrandDraft.
     */
    fun onBrandApplyClicked() {
        machine.send(StampFilterSheetAction.ApplyBrandDraft)
        StackChildPopAction(stackNavigation).invoke()
    }

    /**
     * Selecting records the shop and closes the page at once, with no apply step as for brands.
     */
    fun onShopSelected(shop: StampFilterSheetShopItem) {
        machine.send(StampFilterSheetAction.SelectShop(shop))
        StackChildPopAction(stackNavigation).invoke()
    }
}
