/*
 * Describes the map shop search screen as four roles: state handling with retry, UI actions, the
 * bottom sheet and the modal. Base joins all four into one abstract component and tells its
 * TcGuardComponent which config classes belong to the modal slot and which to the sheet slot.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import androidx.compose.runtime.Composable
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapEvent
import com.melravel.app.stateMachine.feature.search.searchShopsOnMap.SearchShopsOnMapState
import com.melravel.libs.core.exception.AppException
import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.shop.uiObject.TcShop
import com.melravel.libs.ui.navigation.guard.TcGuardComponent
import com.melravel.libs.ui.navigation.guard.TcGuardModalComponent
import com.melravel.libs.ui.navigation.guard.TcGuardSheetComponent
import com.melravel.libs.ui.stateManagement.TcStateManagementComponent

interface SearchShopsOnMapComponent {
  
  /**
   * 상태 관리
   */
  interface State : TcStateManagementComponent<SearchShopsOnMapState, SearchShopsOnMapEvent>, SearchShopsOnMapComponent {
    fun onRetryClicked()
  }
  
  /**
   * UI
   */
  interface UI : TcStateManagementComponent<SearchShopsOnMapState, SearchShopsOnMapEvent>, SearchShopsOnMapComponent {
    fun onBackClicked()
    fun onCartClicked()
    fun onNotificationClicked()
    fun onSearchClicked()
    
    fun onToggleFavoriteState(shop: TcShop.ExLocation)
    fun onSearchNearClicked(position: TcLocation)
  }
  
  /**
   * BottomSheet
   */
  interface Sheet : TcGuardSheetComponent<SearchShopsOnMapChild.Sheet>, SearchShopsOnMapComponent {
  
    fun onOpenShopDetailSheet(selectedShopCode: String)
  }
  
  /**
   * Modal
   */
  interface Modal : TcGuardModalComponent<SearchShopsOnMapChild.Modal>, SearchShopsOnMapComponent {
    fun onErrorClicked(exception: AppException)
  }
  
  /**
   * Base
   */
  abstract class Base(
  
  ) : TcGuardComponent<SearchShopsOnMapConfig>(
    {
      /**
       * The guard uses these two classes to tell modal configs apart from sheet configs.
       */
      modalClass = SearchShopsOnMapConfig.Modal::class
      sheetClass = SearchShopsOnMapConfig.Sheet::class
    }
  ), UI, State, Sheet, Modal {
  
    @Composable
    override fun eventHandler() {
      // UI and State both extend TcStateManagementComponent, so this call names UI as the
      // supertype whose eventHandler runs for the whole component.
      super<UI>.eventHandler()
    }
  }
}
