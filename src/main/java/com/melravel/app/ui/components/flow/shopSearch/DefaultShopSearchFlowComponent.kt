/*
 * Drives the shop search flow as a Decompose screen stack plus a single modal slot, both fed by
 * navigation sources from the base class. Stack requests arrive through the stack sub-component's
 * callbacks, which launch on an IO coroutine scope tied to this component's lifecycle. Moving to
 * the map search first checks location permission and opens an error modal instead when it is
 * denied.
 */
package com.melravel.app.ui.components.flow.shopSearch

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.ui.components.guards.PermissionGuard
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.core.constants.TcPermissionType
import com.melravel.libs.core.exception.TcLocationPermissionException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * 화면 흐름 > 매장 검색
 * */
class DefaultShopSearchFlowComponent(
    context: ComponentContext,
    private val onClose: () -> Unit,
    private val onOpenCart: () -> Unit,
    private val onOpenNotifications: () -> Unit,
    private val onLink: (TcLinkType) -> Unit,
    private val onSignOut: () -> Unit,
    private val onSetting: (SettingType) -> Unit
) : ShopSearchFlowComponent.Base(), ComponentContext by context {

    // 코루틴 스코프를 가지고 있는 컴포넌트
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Declared before `stack` because childStack creates the initial child while `stack`
     * initializes, which calls stackChild.factory.
     */
    private val stackChild = DefaultStackSubComponent(
        onPush = { config ->
            scope.launch {
                // Stays true for every config except a map search whose permission check returns
                // false.
                var isNavigate = true
                when(config) {
                    // 위치 기반 매장 검색으로 이동하는 경우, 위치 권한이 있는지 확인한다
                    is ShopSearchFlowConfig.Stack.SearchShopsOnMap -> {
                        val result = PermissionGuard(
                            type = TcPermissionType.LOCATION
                        ).check()

                        if(!result) {
                            // The scope's default dispatcher is IO, so the modal activation is
                            // moved to the main dispatcher.
                            withContext(Dispatchers.Main) {
                                modalNavigation.activate(
                                    ShopSearchFlowConfig.Modal.Error(
                                        exception = TcLocationPermissionException.default
                                    )
                                )
                            }
                            // Skipping the push keeps the current screen on top beneath the error
                            // modal.
                            isNavigate = false
                        }
                    }
                    else -> Unit
                }

                if(isNavigate) push(config)
            }
        },
        onBack = { isReloading ->
            scope.launch {
                // The new top screen reloads only if an entry was removed and reloading was
                // requested, so onBack(true) on the last screen does nothing.
                pop { popped -> if (popped && isReloading) currentComponent.onReload() }
            }
        },
        onRestart = {
            scope.launch {
                // Discards the whole history, leaving one fresh search screen.
                replaceAll(
                    config = ShopSearchFlowConfig.Stack.SearchShops()
                )
            }
        },
        onClose = onClose,
        onOpenCart = onOpenCart,
        onOpenNotifications = onOpenNotifications,
        onLink = onLink,
        onSignOut = onSignOut,
        onSetting = onSetting
    )
    /**
     * The serializer lets the stack be restored from saved state, and the system back button pops
     * it.
     */
    override val stack: Value<ChildStack<TcGuardConfig.Stack, ShopSearchFlowChild.Stack>> = childStack(
        source = stackNavigation,
        serializer = ShopSearchFlowConfig.Stack.tcSerializer(),
        initialConfiguration = ShopSearchFlowConfig.Stack.SearchShops(),
        handleBackButton = true,
        childFactory = { cfg, ctx ->
            stackChild.factory(cfg, ctx)
        }
    )


    private val modalChild = DefaultModalSubComponent(
        onClose = {
            modalNavigation.dismiss()
        },
        onSignOut = onSignOut,
        onSetting = onSetting
    )
    /**
     * With a null serializer the slot is not saved, so an open error modal is not restored after
     * recreation.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, ShopSearchFlowChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = { cfg, ctx ->
            modalChild.factory(cfg, ctx)
        }
    )

    override suspend fun onReload() {
        // Resets the stack the same way as onRestart, but in the caller's coroutine rather than on
        // the scope.
        replaceAll(ShopSearchFlowConfig.Stack.SearchShops())
    }
}
