/*
 * Models the search-shops-result screen as four states: Idle; Loading and Error, which hold the
 * search condition; and Stable, which holds a list of shops. Every state carries notification and
 * cart badge counts. copyWith updates those counts without the caller knowing the current variant,
 * and keeps the variant and its other fields.
 */
package com.melravel.app.stateMachine.feature.search.searchShopsResult

import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.app.modules.melravel.shop.uiObject.MsShop
import com.melravel.libs.ui.stateManagement.TcState

sealed interface SearchShopsResultState : TcState
{
  val notificationBadgeCount: Int
  val cartBadgeCount: Int
  
  // Omitted counts keep the current values.
  fun copyWith(
    notificationBadgeCount: Int = this.notificationBadgeCount,
    cartBadgeCount: Int = this.cartBadgeCount,
  ): SearchShopsResultState
  
  // Counts default to 0, so a state built without passing them starts with empty badges.
  data class Idle(
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsResultState
  {
    // Delegates to the data class copy, so only the two counts change and the variant stays the
    // same.
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int,
    ) = this.copy(
      notificationBadgeCount = notificationBadgeCount,
      cartBadgeCount = cartBadgeCount
    )
  }
  
  data class Loading(
    internal val condition: MsSearchShopForm.Search,
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsResultState
  {
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int,
    ) = this.copy(
      notificationBadgeCount = notificationBadgeCount,
      cartBadgeCount = cartBadgeCount
    )
  }
  
  data class Stable(
    internal val shops: List<MsShop.ExSelect>,
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsResultState
  {
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int,
    ) = this.copy(
      notificationBadgeCount = notificationBadgeCount,
      cartBadgeCount = cartBadgeCount
    )
  }
  
  // Error holds the search condition rather than shops, so the failed query is still on hand.
  data class Error(
    internal val condition: MsSearchShopForm.Search,
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsResultState
  {
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int,
    ) = this.copy(
      notificationBadgeCount = notificationBadgeCount,
      cartBadgeCount = cartBadgeCount
    )
  }
}
