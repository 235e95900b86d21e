/*
 * Defines the closed set of inputs to the map shop search as TcAction values, each carrying only
 * what it needs: a position, found shops, a shop code, or nothing for Retry.
 */
package com.melravel.app.stateMachine.feature.search.searchShopsOnMap

import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.shop.uiObject.TcShop
import com.melravel.libs.ui.stateManagement.TcAction

sealed interface SearchShopsOnMapAction : TcAction {
  data class SearchNear(internal val position: TcLocation) : SearchShopsOnMapAction

  data class SearchNearEnd(internal val shops: List<TcShop.ExLocation>) : SearchShopsOnMapAction

  data object Retry : SearchShopsOnMapAction

  data class OpenShopDetail(internal val shopCode: String) : SearchShopsOnMapAction

  data class ToggleFavoriteState(internal val code: String) : SearchShopsOnMapAction
}
