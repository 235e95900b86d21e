/*
 * Runs the search shops result screen. The constructor's search filters seed a state machine whose
 * state and event flows are passed straight through to the UI. Shop actions such as show, favorite
 * toggle and retry go to that machine, while header clicks, links and back are reported to the
 * owner through onEmit. Errors are shown as modals in a child slot that init builds, and
 * DefaultModalSubComponent creates the children for it.
 */
package com.melravel.app.ui.components.screen.searchShopsResult

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.app.stateMachine.feature.search.searchShopsResult.SearchShopsResultAction
import com.melravel.app.stateMachine.feature.search.searchShopsResult.SearchShopsResultEvent
import com.melravel.app.stateMachine.feature.search.searchShopsResult.SearchShopsResultState
import com.melravel.app.stateMachine.feature.search.searchShopsResult.SearchShopsResultStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

public class DefaultSearchShopsResultComponent(
    context: ComponentContext,
    shopName: String? = null,
    availableBrandCodes: List<String> = emptyList(),
    private val prefectureCodes: List<String> = emptyList(),
    shopCategoryCodes: List<String>? = null,
    private val onEmit: (SearchShopsResultComponentEvent) -> Unit,
) : ComponentContext by context,
    SearchShopsResultComponent.Base() {

    /**
     * Coroutine scope bound to the component lifecycle, running on IO with a SupervisorJob.
     */
    private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * A null shopCategoryCodes reaches the machine as an empty list, so the machine never sees
     * null there, while shopName may still be null.
     */
    private val machine: SearchShopsResultStateMachine = SearchShopsResultStateMachine(
        scope,
        shopName,
        availableBrandCodes,
        prefectureCodes,
        shopCategoryCodes.orEmpty()
    )

    /* =========================================================================================
        Base Properties
       ========================================================================================= */

    override val state: StateFlow<SearchShopsResultState> = machine.stateFlow

    /**
     * Events come only from the machine; navigation clicks never pass through this flow and go out
     * through onEmit instead.
     */
    override val event: Flow<SearchShopsResultEvent> = machine.eventFlow

    /**
     * Declared without an initializer and assigned once in init, which must stay below modalChild,
     * because initializers run in source order and modalChild::factory is bound at the childSlot
     * call.
     */
    override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, SearchShopsResultChild.Modal>>

    /* =========================================================================================
        Children
       ========================================================================================= */
    private val modalChild = DefaultModalSubComponent(
        onSignOut = { this@DefaultSearchShopsResultComponent.onEmit(SearchShopsResultComponentEvent.System.SignOut) },
        onBack = { this@DefaultSearchShopsResultComponent.onEmit(SearchShopsResultComponentEvent.System.Back(false)) },
        onClose = modalNavigation::dismiss,
    )

    //region init
    init {
        // With serializer null the slot's config is not saved, so an open modal is not restored
        // when the component is recreated; handleBackButton lets a back press dismiss an open
        // modal first.
        modalSlot = childSlot(
            source = modalNavigation,
            serializer = null,
            key = modalSlotKey,
            handleBackButton = true,
            childFactory = modalChild::factory
        )
    }
    // endregion

    //region UI Input (View) Actions
    override fun onBackClicked() {
        // The error modal's Back event sends this same event, so both paths leave the screen the
        // same way.
        this.onEmit(SearchShopsResultComponentEvent.System.Back(false))
    }

    override fun onNotificationClicked() {
        this.onEmit(SearchShopsResultComponentEvent.Feature.Notifications)
    }

    override fun onCartClicked() {
        this.onEmit(SearchShopsResultComponentEvent.Feature.Cart)
    }

    override fun onSearchClicked() {
        this.onEmit(SearchShopsResultComponentEvent.Feature.Search)
    }

    /**
     * Only the shop code goes to the machine, so the machine finds shops by code rather than by
     * the MsShop object.
     */
    override fun onShowClicked(shop: MsShop) {
        this.machine.send(SearchShopsResultAction.Show(shop.code))
    }

    override fun onToggleFavoriteState(shop: MsShop) {
        this.machine.send(SearchShopsResultAction.ToggleFavoriteState(shop.code))
    }

    override fun onLinkOpenWebView(url: String) {
        this.onEmit(SearchShopsResultComponentEvent.System.Link(TcLinkType.WebView(url)))
    }

    override fun onRetryClicked() {
        this.machine.send(SearchShopsResultAction.Retry)
    }

    /**
     * The modal is opened from a coroutine on the IO scope, so it appears after this call returns,
     * and if the lifecycle ends first the scope is cancelled and nothing is pushed.
     */
    override fun onErrorClicked(exception: AppException) {
        scope.launch {
            // The config is built from the exception alone; the title, message and type used by
            // errorComponent come from this config.
            val modalConfig = SearchShopsResultConfig.Modal.Error(exception = exception)
            push(config = modalConfig)
        }
    }
    //endregion
}
