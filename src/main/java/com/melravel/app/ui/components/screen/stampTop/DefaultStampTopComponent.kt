/*
 * Connects the stamp top screen to StampTopStateMachine. UI callbacks either become machine
 * actions (refresh, favorite toggle, filter apply) or go straight to the parent through onEmit as
 * component events. The machine's stateFlow is exposed as the screen state. Its one-off events are
 * collected on the component scope and mapped to system events. A filter sheet lives in a child
 * slot: it reads the current filters from the latest Stable state and hands search results back,
 * which become an ApplyFilter action.
 */
package com.melravel.app.ui.components.screen.stampTop

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.melravel.app.modules.melravel.stamp.sheet.uiObject.MsStampSheetSummary
import com.melravel.app.stateMachine.feature.stamp.top.StampTopAction
import com.melravel.app.stateMachine.feature.stamp.top.StampTopEvent
import com.melravel.app.stateMachine.feature.stamp.top.StampTopState
import com.melravel.app.stateMachine.feature.stamp.top.StampTopStateMachine
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetFilters
import com.melravel.app.ui.components.sheet.stampFilterSheet.StampFilterSheetSearchResult
import com.melravel.libs.ui.navigation.guard.TcGuardConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class DefaultStampTopComponent(
  context: ComponentContext,
  private val onEmit: (StampTopComponentEvent) -> Unit,
) : StampTopComponent.Base(),
  ComponentContext by context {
  /**
   * The scope comes from Essenty's lifecycle coroutineScope, so it is cancelled when the component
   * is destroyed. SupervisorJob keeps one failing child coroutine from cancelling the event
   * collector or the others.
   */
  private val scope = coroutineScope(Dispatchers.IO + SupervisorJob())

  private val machine: StampTopStateMachine = StampTopStateMachine(scope)

  /**
   * This has to be initialised before sheetSlot, because the bound reference sheetChild::factory
   * reads this property when sheetSlot is built.
   */
  private val sheetChild = DefaultSheetSubComponent(
    getCurrentFilters = ::currentFilters,
    onClose = sheetNavigation::dismiss,
    onSearch = ::onFilterSearch,
  )

  /**
   * With a null serializer the open sheet's configuration is not saved, so the sheet is not
   * restored after state restoration.
   */
  override val sheetSlot: Value<ChildSlot<TcGuardConfig.Sheet, StampTopChild.Sheet>> =
    childSlot(
      source = sheetNavigation,
      serializer = null,
      key = sheetSlotKey,
      handleBackButton = true,
      childFactory = sheetChild::factory,
    )

  override val state = machine.stateFlow

  init {
    lifecycle.subscribe(
      object : Lifecycle.Callbacks {
        override fun onResume() {
          // This runs on every resume, including the first one, so the data reloads each time the
          // screen comes back to the foreground.
          machine.send(StampTopAction.Refresh)
        }
      }
    )

    scope.launch {
      // The collection lasts as long as the scope, mapping each machine event one-to-one onto a
      // System component event.
      machine.eventFlow.collect { event ->
        when (event) {
          StampTopEvent.NoStampCampaign -> onEmit(StampTopComponentEvent.System.NoStampCampaign)
          StampTopEvent.NoTargetShops -> onEmit(StampTopComponentEvent.System.NoTargetShops)
        }
      }
    }
  }

  override fun onBackClicked() {
    onEmit(StampTopComponentEvent.System.Back)
  }

  override fun onNotificationClicked() {
    onEmit(StampTopComponentEvent.Feature.Notifications)
  }

  override fun onCartClicked() {
    onEmit(StampTopComponentEvent.Feature.Cart)
  }

  override fun onDetailClicked(stamp: MsStampSheetSummary) {
    onEmit(StampTopComponentEvent.Feature.Detail(stamp))
  }

  override fun onFilterClicked() {
    scope.launch { push(StampTopConfig.Sheet.Filter()) }
  }

  override fun onSeeTargetShopsClicked(stamp: MsStampSheetSummary) {
    onEmit(StampTopComponentEvent.Feature.TargetShops(stamp.name, stamp.brandShops))
  }

  override fun onFavoriteToggle(code: String) {
    machine.send(StampTopAction.ToggleFavorite(code))
  }

  override fun onRefreshClicked() {
    machine.send(StampTopAction.Refresh)
  }

  override suspend fun onReload() {
    machine.send(StampTopAction.Refresh)
  }

  override fun onCloseSheet() {
    sheetNavigation.dismiss()
  }

  // --- Sheet ↔ State Machine 연결 ---

  private fun currentFilters(): StampFilterSheetFilters {
    // Any state other than Stable yields null here, so the sheet opens with the default
    // StampFilterSheetFilters().
    val filters = (state.value as? StampTopState.Stable)?.filters
    return filters?.toSheetFilters() ?: StampFilterSheetFilters()
  }

  private fun onFilterSearch(result: StampFilterSheetSearchResult) {
    // The sheet's filters are converted back to the machine's type, and candidateShopNames are
    // passed along unchanged.
    machine.send(
      StampTopAction.ApplyFilter(
        filters = result.filters.toTopFilters(),
        candidateShopNames = result.candidateShopNames,
      )
    )
  }
}
