/*
 * Connects a favorite-brand screen to MyFavoriteBrandStateMachine and to a modal slot. Refresh,
 * favorite toggles and every resume after the first become actions for the machine, and the
 * machine's own flows are exposed as this component's state and events. Finding a brand goes
 * straight out through onEmit. Errors push an Error modal config. The slot builds that modal's
 * child with a private sub-component that wraps DefaultErrorComponent and turns its close and
 * setting events into a dismiss of the slot.
 */
package com.melravel.app.ui.components.screen.myFavorite.brand

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.ui.components.modal.error.DefaultErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponent
import com.melravel.app.ui.components.modal.error.ErrorComponentEvent
import com.melravel.app.util.openSettings.SettingType
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import com.melravel.libs.ui.navigation.guard.TcGuardModalSubComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DefaultMyFavoriteBrandComponent(
    context: ComponentContext,
    private val onEmit: (MyFavoriteBrandEvent) -> Unit
) : MyFavoriteBrandComponent.Base(), ComponentContext by context {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. Essenty's
     * coroutineScope cancels this scope when the lifecycle is destroyed.
     */
    private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * componentContext 첫번째 onResume 보류
     */
    private var isFirstResume: Boolean = true

    /**
     * stateMachine
     */
    private val machine = MyFavoriteBrandStateMachine(scope)

    /**
     * Both flows are the machine's own, so collectors see exactly what the machine emits.
     */
    override val state: StateFlow<MyFavoriteBrandState> = machine.stateFlow
    override val event: Flow<MyFavoriteBrandEvent> = machine.eventFlow

    /**
     * This must be declared before modalSlot, because modalSlot's initializer binds
     * modalChild::factory and would read a null field if the order were swapped.
     */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = {

        },
        onSetting = {

        },
        onClose = modalNavigation::dismiss
    )

    /**
     * With a null serializer the open modal's config is not saved for state restoration.
     * handleBackButton lets the back button dismiss an open modal.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, MyFavoriteBrandChild.Modal>> = childSlot(
        source = modalNavigation,
        serializer = null,
        key = modalSlotKey,
        handleBackButton = true,
        childFactory = modalChild::factory
    )

    init {
            lifecycle.subscribe(
                object : Lifecycle.Callbacks {

                    override fun onResume() {
                        // The first resume after creation is skipped. Later ones send Refresh: for
                        // example, resume is skipped, then pause, then resume sends Refresh.
                        if (isFirstResume) {
                            isFirstResume = false
                        } else {
                            machine.send(MyFavoriteBrandAction.Refresh)
                        }
                    }
                }
            )
    }

    override fun onRefresh() {
        machine.send(MyFavoriteBrandAction.Refresh)
    }

    override fun onToggleFavoriteState(brand: MsBrand) {
        // The machine receives only the brand's code, not the whole MsBrand.
        machine.send(MyFavoriteBrandAction.ToggleFavoriteState(brand.code))
    }

    override fun onFindBrandClicked() {
        // Brand search bypasses the state machine and is handled by whoever supplied onEmit.
        onEmit(MyFavoriteBrandEvent.FindBrand)
    }

    override fun onErrorClicked(exception: AppException) {
        // Launching on scope runs the push on Dispatchers.IO rather than on the caller's thread.
        scope.launch { push(MyFavoriteBrandConfig.Modal.Error(exception)) }
    }

    private class DefaultModalSubComponent(
        private val onSignOut: () -> Unit,
        private val onSetting: (SettingType) -> Unit,
        private val onClose: () -> Unit,
    ) : TcGuardModalSubComponent<MyFavoriteBrandConfig.Modal, MyFavoriteBrandChild.Modal> {

        /**
         * Maps each modal config to its child. Error is the only config case, so the when needs no
         * else branch.
         */
        override fun typedFactory(config: MyFavoriteBrandConfig.Modal, context: ComponentContext): MyFavoriteBrandChild.Modal {
            return when (config) {
                is MyFavoriteBrandConfig.Modal.Error -> MyFavoriteBrandChild.Modal.Error(
                    component = errorComponent(context, config),
                )
            }
        }

        private fun errorComponent(componentContext: ComponentContext, config: MyFavoriteBrandConfig.Modal.Error): ErrorComponent {
            return DefaultErrorComponent(
                context = componentContext,
                title = config.title,
                message = config.message,
                type = config.type,
                onEmit = {
                    when (it) {
                        is ErrorComponentEvent.System.Close -> onClose()
                        is ErrorComponentEvent.System.Setting -> {
                            // The setting type is passed on first and the modal is closed
                            // afterwards, so both actions happen for one event.
                            onSetting(it.type)
                            onClose()
                        }

                        is ErrorComponentEvent.System.SignOut -> onSignOut()
                    }
                }
            )
        }
    }
}
