/*
 * Connects a shop-map screen to its parent and UI. User actions either go to a
 * SearchShopsOnMapStateMachine or go up to the parent through onEmit. The machine's state and
 * event flows are exposed unchanged for rendering. Modal and sheet children live in two Decompose
 * slots, each built from a sub-component whose close callback dismisses its own slot. Property
 * initializers run top to bottom, so the machine must exist before the flows, and each
 * sub-component before its slot.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapAction
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapEvent
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.shop.uiObject.TcShop
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * [SearchShopsOnMapComponent] 기본 구현 컴포넌트
 *
 * - 지도 탐색과 슬롯 시트 상세 정보를 관리, 처리한다.
 * - 내부 비즈니스 로직 처리를 [SearchShopsOnMapStateMachine] 으로 위임한다.
 *
 * @param context [ComponentContext]
 * @param onEmit 부모 ScreenComponent 로 이벤트를 전달한다.
 */
class DefaultSearchShopsOnMapComponent(
    context: ComponentContext,
    private val onEmit: (SearchShopsOnMapComponentEvent) -> Unit,
) : SearchShopsOnMapComponent.Base(), ComponentContext by context {

    /* 코루틴 스코프 */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /* 상태 관리 머신 */
    private val machine = SearchShopsOnMapStateMachine(scope)

    /**
     * Reads straight from the machine, so the UI sees exactly what the machine emits; this works
     * only because machine is declared above.
     */
    override val state: StateFlow<SearchShopsOnMapState> = machine.stateFlow

    override val event: Flow<SearchShopsOnMapEvent> = machine.eventFlow

    /* 모달 서브 컴포넌트 팩토리 */
    private val modalSlotChild = DefaultModalSubComponent(
        onSignOut = { onEmit(SearchShopsOnMapComponentEvent.System.SignOut) },
        onClose = { modalNavigation.dismiss() },
        onSetting = { onEmit(SearchShopsOnMapComponentEvent.System.Setting(it)) }
    )

    /**
     * With a null serializer the slot configuration is not saved for state restoration. With
     * handleBackButton true, a back press closes an open modal first.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, SearchShopsOnMapChild.Modal>> =
        childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalSlotChild::factory
        )

    /* 시트 서브 컴포넌트 팩토리 */
    private val sheetSlotChild = DefaultSheetSubComponent(
        onSelectShop = { machine.send(SearchShopsOnMapAction.OpenShopDetail("")) },
        onClose = { sheetNavigation.dismiss() },
        onLink = { onEmit(SearchShopsOnMapComponentEvent.System.Link(it)) }
    )

    /**
     * Same setup as the modal slot, but fed by sheetNavigation. It must stay below sheetSlotChild,
     * whose factory it uses.
     */
    override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, SearchShopsOnMapChild.Sheet>> =
        childSlot(
            source = sheetNavigation,
            serializer = null,
            key = sheetSlotKey,
            handleBackButton = true,
            childFactory = sheetSlotChild::factory
        )

    /**
     * Back is decided by the parent; this component never closes itself.
     */
    override fun onBackClicked() {
        onEmit(SearchShopsOnMapComponentEvent.System.Back(false))
    }

    override fun onCartClicked() {
        onEmit(SearchShopsOnMapComponentEvent.Feature.Cart)
    }

    override fun onSearchClicked() {
        onEmit(SearchShopsOnMapComponentEvent.Feature.Search)
    }

    override fun onSearchNearClicked(position: TcLocation) {
        machine.send(SearchShopsOnMapAction.SearchNear(position))
    }

    /**
     * Only the shop code reaches the machine; the rest of the shop object is dropped here.
     */
    override fun onToggleFavoriteState(shop: TcShop.ExLocation) {
        machine.send(SearchShopsOnMapAction.ToggleFavoriteState(code = shop.code))
    }

    override fun onRetryClicked() {
        machine.send(SearchShopsOnMapAction.Retry)
    }

    /**
     * push is launched on the component scope, which runs on Dispatchers.IO and ends with the
     * component's lifecycle. Its SupervisorJob keeps one failed launch from cancelling the other.
     */
    override fun onErrorClicked(exception: AppException) {
        scope.launch { push(SearchShopsOnMapConfig.Modal.Error(exception)) }
    }

    /**
     * Opens the detail sheet for the given code in the sheet slot. It is closed again through the
     * sheet sub-component's onClose.
     */
    override fun onOpenShopDetailSheet(selectedShopCode: String) {
        scope.launch { push(SearchShopsOnMapConfig.Sheet.Detail(selectedShopCode)) }
    }

    override fun onNotificationClicked() {
        onEmit(SearchShopsOnMapComponentEvent.Feature.Notifications)
    }
}
