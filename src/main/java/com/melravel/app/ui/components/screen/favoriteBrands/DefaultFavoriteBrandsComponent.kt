/*
 * Connects the favorite brands screen to its state machine and to a modal slot. Bottom-bar taps go
 * straight out through onEmit as navigation events, while retry, refresh and favorite toggles
 * become actions sent to FavoriteBrandsStateMachine, whose state and event flows are exposed
 * unchanged. Error modals are pushed as FavoriteBrandsConfig.Modal.Error configs onto
 * modalNavigation. The childSlot then builds children through DefaultModalSubComponent, which
 * dismisses the slot on close and forwards sign-out through onEmit.
 */
package com.melravel.app.ui.components.screen.favoriteBrands

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.brand.uiObject.MsBrand
import com.melravel.app.stateMachine.feature.favorite.favoriteBrands.FavoriteBrandsAction
import com.melravel.app.stateMachine.feature.favorite.favoriteBrands.FavoriteBrandsEvent
import com.melravel.app.stateMachine.feature.favorite.favoriteBrands.FavoriteBrandsState
import com.melravel.app.stateMachine.feature.favorite.favoriteBrands.FavoriteBrandsStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class DefaultFavoriteBrandsComponent internal constructor(
  context: ComponentContext,
  private val onEmit: (FavoriteBrandsComponentEvent) -> Unit
) : FavoriteBrandsComponent.Base(), ComponentContext by context {

  /** 1. Define: Define StateMachine */
  private val scope: CoroutineScope = coroutineScope(Dispatchers.IO + SupervisorJob())

  /**
   * The machine runs in a scope that Essenty's coroutineScope ties to this component's lifecycle,
   * so its work is cancelled when the component is destroyed; SupervisorJob keeps one failed
   * coroutine from cancelling the others.
   */
  private val machine = FavoriteBrandsStateMachine(scope)

  /** 2. Expose: Expose state and event */
  override val state: StateFlow<FavoriteBrandsState> = machine.stateFlow
  override val event: Flow<FavoriteBrandsEvent> = machine.eventFlow

  /** 3. Handle: 모달 관련 상태 및 로직 캡슐화 */
  private val modalChild =
      DefaultModalSubComponent(
          onClose = { modalNavigation.dismiss() },
          onSignOut = { onEmit(FavoriteBrandsComponentEvent.System.SignOut) }
      )

  /**
   * With serializer set to null, the open modal's config is not saved with the component's state;
   * handleBackButton makes system back dismiss an open modal.
   */
  override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, FavoriteBrandsChild.Modal>> =
      childSlot(
          source = modalNavigation,
          key = modalSlotKey,
          serializer = null,
          handleBackButton = true,
          childFactory = modalChild::factory
      )

  // region - Bottom Bar Actions

  override fun onBackClicked() {
    onEmit(FavoriteBrandsComponentEvent.System.Back(false))
  }

  override fun onSearchClicked() {
    onEmit(FavoriteBrandsComponentEvent.Feature.Search)
  }

  override fun onCartClicked() {
    onEmit(FavoriteBrandsComponentEvent.Feature.Cart)
  }

  override fun onNotificationClicked() {
    onEmit(FavoriteBrandsComponentEvent.Feature.Notifications)
  }

  override fun onRetryClicked() {
    machine.send(FavoriteBrandsAction.Retry)
  }

  // endregion

  // region - Error State Actions

  override fun onRefreshClicked() {
    machine.send(FavoriteBrandsAction.Refresh)
  }

  // endregion

  // region - Content Actions

  override fun onToggleFavoriteState(brand: MsBrand) {
    // Only the brand code is passed to the machine; the rest of MsBrand is not used.
    machine.send(FavoriteBrandsAction.ToggleFavoriteState(brand.code))
  }

  // endregion

  // region - Modal Action

  override fun onErrorClicked(exception: AppException) {
    // The push happens in a coroutine on scope, so this handler returns at once and the push is
    // cancelled together with the component.
    scope.launch { push(FavoriteBrandsConfig.Modal.Error(exception)) }
  }

  // endregion
}
