/*
 * Connects the shop search screen to a search state machine and to its parent. Input that changes
 * search state goes to the machine as actions, and navigation requests go out through the onEmit
 * callback. The machine runs on a scope tied to this component's lifecycle, and its state and
 * one-off events reach the UI unchanged. Brand, prefecture and shop category sheets open by
 * pushing configurations. The sheet sub-component turns sheet results back into machine actions.
 */
package com.melravel.app.ui.components.screen.searchShops

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.search.searchShops.SearchShopsAction
import com.melravel.app.stateMachine.feature.search.searchShops.SearchShopsEvent
import com.melravel.app.stateMachine.feature.search.searchShops.SearchShopsState
import com.melravel.app.stateMachine.feature.search.searchShops.SearchShopsStateMachine
import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * 가게 검색 메인 Screen 전용 Component 정의 -> Decompose (기본)
 */
internal class DefaultSearchShopsComponent(
    context: ComponentContext,
    private val onEmit : (SearchShopsComponentEvent) -> Unit,
) : SearchShopsComponent.Base(), ComponentContext by context {

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others. The
     * lifecycle-bound scope is cancelled when this component is destroyed.
     */
    private val scope = this.coroutineScope(
        context = Dispatchers.IO + SupervisorJob()
    )

    /**
     * The machine must be built after the scope it receives, and before state and event, which
     * read it during initialization.
     */
    private val machine = SearchShopsStateMachine(scope)

    override val state: StateFlow<SearchShopsState> = machine.stateFlow

    override val event: Flow<SearchShopsEvent> = machine.eventFlow

    /**
     * This must be declared before sheetSlot, because the bound reference sheetChild::factory
     * reads this field when the slot is created. Sheet callbacks either feed the machine or leave
     * the screen, and closing only dismisses the slot.
     */
    private val sheetChild = DefaultSheetSubComponent(
        onSelectBrands = { brands ->
            machine.send(SearchShopsAction.SelectBrands(brands))
        },
        onApplyPrefecture = { prefectureFilter ->
            machine.send(SearchShopsAction.ConfirmPrefectures(prefectureFilter))
        },
        onApplyShopCategories = { shopCategory ->
            machine.send(SearchShopsAction.ConfirmShopCategories(shopCategory))
        },
        onSignOut = {
            onEmit(SearchShopsComponentEvent.System.SignOut)
        },
        onClose = sheetNavigation::dismiss
    )

    /**
     * With a null serializer, the open sheet's config is not saved to state. The back button
     * closes an open sheet before it reaches the screen.
     */
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, SearchShopsChild.Sheet>> = childSlot(
        source = sheetNavigation,
        serializer = null,
        key = sheetSlotKey,
        handleBackButton = true,
        childFactory = sheetChild::factory
    )

    override fun onNotificationClicked() {
        onEmit(SearchShopsComponentEvent.Feature.Notifications)
    }

    override fun onCartClicked() {
        onEmit(SearchShopsComponentEvent.Feature.Cart)
    }

    override fun onClearFilterCondition() {
        machine.send(SearchShopsAction.ClearFilterCondition)
    }

    override fun onUpdateShopName(name: String) {
        machine.send(SearchShopsAction.UpdateShopName(name))
    }

    /**
     * Unlike the other emits, this one runs asynchronously on the scope's IO dispatcher rather
     * than on the caller's thread.
     */
    override fun onSearchShopsOnMapClicked() {
        scope.launch {
            onEmit(SearchShopsComponentEvent.Feature.SearchShopsOnMap)
        }
    }

    /**
     * Only the name is carried, and the other Search fields keep their defaults.
     */
    override fun onSearchShopsClicked(condition: MsSearchShopForm.Input.Name) {
        val result = MsSearchShopForm.Search(
            name = condition.name,
        )
        onEmit(SearchShopsComponentEvent.Feature.SearchShopsResult(condition = result))
    }

    override fun onSearchShopsClicked(condition: MsSearchShopForm.Input.Filter) {

        // 빈 코드는 검색 조건에서 제외
        val brandCodes = condition.brands.map { brand ->
            brand.code
        }.filter { it.isNotEmpty() }

        // Null prefectures or otherFilters become empty lists, so Search always receives non-null
        // code lists.
        val prefectures = condition.prefectures?.map { prefecture ->
            prefecture.code
        }?.filter { it.isNotEmpty() } ?: emptyList()

        val shopCategories = condition.otherFilters?.map { shopCategory ->
            shopCategory.code
        }?.filter { it.isNotEmpty() } ?: emptyList()

        val result = MsSearchShopForm.Search(
            brandCodes = brandCodes,
            prefectureCodes = prefectures,
            categoryCodes = shopCategories,
        )
        onEmit(SearchShopsComponentEvent.Feature.SearchShopsResult(condition = result))
    }

    /**
     * The current selection is passed in the config so the sheet can show it preselected.
     */
    override fun onOpenBrandSheet(selectedCodes: List<String>) {
        scope.launch {
            push(
                SearchShopsConfig.Sheet.Brand(
                    codes = selectedCodes
                )
            )
        }
    }

    /**
     * The prefecture sheet receives the current brand selection along with the prefecture codes.
     */
    override fun onOpenPrefectureSheet(selectedBrandCodes: List<String>, selectedPrefectureCodes: List<String>) {
        scope.launch {
            push(
                SearchShopsConfig.Sheet.Prefecture(
                    brandCodes = selectedBrandCodes,
                    prefectureCodes = selectedPrefectureCodes
                )
            )
        }
    }

    /**
     * A null selection is passed through as is, not turned into an empty list.
     */
    override fun onOpenShopCategorySheet(selectedCodes: List<String>?) {
        scope.launch {
            push(
                SearchShopsConfig.Sheet.ShopCategory(
                    shopCategoryCodes = selectedCodes
                )
            )
        }
    }

    override fun onBackClicked() {
        // The parent receives shouldReload = false along with the back request.
        onEmit(SearchShopsComponentEvent.System.Back(shouldReload = false))
    }
}
