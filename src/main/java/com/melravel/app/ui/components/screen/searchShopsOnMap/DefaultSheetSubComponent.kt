/*
 * Builds the bottom-sheet children of the map shop search screen, turning each sheet config into a
 * child that wraps a new component on the given context. Events from the shop detail sheet are
 * forwarded to the callbacks passed in, so whoever creates this object decides what closing or
 * following a link does.
 */
package com.melravel.app.ui.components.screen.searchShopsOnMap

import com.arkivanov.decompose.ComponentContext
import com.melravel.app.ui.components.sheet.shopDetailSheet.DefaultShopDetailSheetComponent
import com.melravel.app.ui.components.sheet.shopDetailSheet.ShopDetailSheetComponent
import com.melravel.app.ui.components.sheet.shopDetailSheet.ShopDetailSheetComponentEvent
import com.melravel.libs.ui.constants.TcLinkType
import com.melravel.libs.ui.navigation.guard.TcGuardSheetSubComponent

internal class DefaultSheetSubComponent(
  private val onSelectShop: () -> Unit,
  private val onClose: () -> Unit,
  private val onLink: (TcLinkType) -> Unit,
) : TcGuardSheetSubComponent<SearchShopsOnMapConfig.Sheet, SearchShopsOnMapChild.Sheet> {
  
  /**
   * The when is used as a value with no else branch, so every Sheet config subtype needs its own
   * branch here before this compiles.
   */
  override fun typedFactory(config: SearchShopsOnMapConfig.Sheet, context: ComponentContext): SearchShopsOnMapChild.Sheet {
    return when (config) {
      is SearchShopsOnMapConfig.Sheet.Detail -> SearchShopsOnMapChild.Sheet.ShopDetail(shopDetailSheetComponent(context, config))
    }
  }
  
  /**
   * The shop code stored in the Detail config becomes the sheet's selected shop, and the trailing
   * lambda receives every event the sheet emits.
   */
  private fun shopDetailSheetComponent(context: ComponentContext, config: SearchShopsOnMapConfig.Sheet.Detail): ShopDetailSheetComponent.Base {
    return DefaultShopDetailSheetComponent(
      context = context,
      selectedShopCode = config.shopCode
    ){ event ->
      when (event) {
        is ShopDetailSheetComponentEvent.System.Close -> onClose()
        is ShopDetailSheetComponentEvent.System.Link -> onLink(event.type)
        // 로그아웃은 이 시트에서 처리하지 않음
        is ShopDetailSheetComponentEvent.System.SignOut -> Unit
      }
    }
  }
}
