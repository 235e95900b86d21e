/*
 * Runs the stamp detail screen. Retry, reload and sheet renewal are sent to the state machine as
 * actions, and every other tap goes to the parent through onEmit. A single modal slot hosts the
 * period-ended dialog. State and events come straight from the machine, which shares this
 * component's IO scope. The QR and history handlers read the current Stable detail, so what they
 * send depends on what the machine has loaded.
 */
package com.melravel.app.ui.components.screen.stampDetail

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetHistory
import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailAction
import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailEvent
import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailState
import com.melravel.app.stateMachine.feature.stamp.detail.StampDetailStateMachine
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class DefaultStampDetailComponent(
  context: ComponentContext,
  private val code: String,
  private val issueCode: String,
  private val onEmit: (StampDetailComponentEvent) -> Unit,
) : StampDetailComponent.Base(), ComponentContext by context {
  /**
   * Essenty cancels this scope when the component's lifecycle is destroyed. SupervisorJob keeps
   * one failing child coroutine from cancelling the machine's other work.
   */
  private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

  /**
   * The machine is built on this component's scope, so its work stops when the component is
   * destroyed.
   */
  private val machine = StampDetailStateMachine(scope = scope, code = code, issueCode = issueCode)

  private val modalChild = DefaultModalSubComponent(onBack = modalNavigation::dismiss)

  /**
   * serializer = null means the slot config is not saved, so an open modal is not restored after
   * state restoration. handleBackButton = true lets a back press dismiss the modal before it
   * reaches onBackClicked.
   */
  override val modalSlot: Value<ChildSlot<TcGuardConfig.Modal, StampDetailChild.Modal>> =
      childSlot(source = modalNavigation, serializer = null,
          key = modalSlotKey, handleBackButton = true,
          childFactory = modalChild::factory)

  override val state: StateFlow<StampDetailState> = machine.stateFlow

  override val event: Flow<StampDetailEvent> = machine.eventFlow

  override fun onBackClicked() {
    onEmit(StampDetailComponentEvent.System.Back)
  }

  override fun onNotificationClicked() {
    onEmit(StampDetailComponentEvent.Feature.Notifications)
  }

  override fun onCartClicked() {
    onEmit(StampDetailComponentEvent.Feature.Cart)
  }

  override fun onLinkClicked(type: TcLinkType) {
    onEmit(StampDetailComponentEvent.System.Link(type))
  }

  override fun onQrClicked() {
    // In any state other than Stable the tap does nothing, and no event is emitted.
    val detail = (state.value as? StampDetailState.Stable)?.detail ?: return
    onEmit(StampDetailComponentEvent.Feature.QRScan(code = detail.code,
        issueCode = detail.issueCode, name = detail.name))
  }

  override fun onStampedHistoryClicked(history: MsStampSheetHistory) {
    onEmit(StampDetailComponentEvent.Feature.StampImprintReason(
        resolveHistoryBrandName(history = history), history.shopName))
  }

  override fun onRenewCompletedSheet() {
    machine.send(StampDetailAction.RenewCompletedSheet)
  }

  override fun onErrorClicked(exception: AppException) {
    onEmit(StampDetailComponentEvent.System.Error(exception))
  }

  /**
   * Unlike onErrorClicked, this asks the parent to leave the screen along with the error.
   */
  override fun onDataNotFoundClicked(exception: AppException) {
    onEmit(StampDetailComponentEvent.System.BackWithError(exception))
  }

  override fun onRetryClicked() {
    machine.send(StampDetailAction.Load)
  }

  override suspend fun onReload() {
    machine.send(StampDetailAction.Load)
  }

  override fun onPeriodEndedClicked(
    title: String,
    message: String?,
  ) {
    // push is called inside the scope, so if the component is destroyed before the coroutine runs,
    // the modal never opens.
    scope.launch {
      push(StampDetailConfig.Modal.PeriodEnded(title = title, message = message))
    }
  }

  // Uses the history's own brand name, else the brand whose shops include the history's shop,
  // else the trigger label.
  private fun resolveHistoryBrandName(history: MsStampSheetHistory): String {
    val detail = (state.value as? StampDetailState.Stable)?.detail
    val shopName = history.shopName
    // Example: the brand name is blank, shopName is S2, and brandShops holds A with [S1] and B
    // with [S2], so the result is B. A null shopName matches no brand, so the result falls through
    // to triggerLabel. The result is also triggerLabel when the state is not Stable.
    return history.brandName?.takeIf { it.isNotBlank() } ?: detail?.brandShops?.firstOrNull { shop
        ->
      shopName != null && shop.shopNames.contains(shopName)
    }?.brandName ?: history.triggerLabel
  }
}
