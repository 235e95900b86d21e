/*
 * Models the shop search screen as Idle, Loading or Stable, and only Stable holds the name and
 * filter search conditions. All three states carry the badge counts, and copyWith changes those
 * counts without the caller needing to know the current state. The state kind and any search
 * conditions stay unchanged.
 */
package com.melravel.app.stateMachine.feature.search.searchShops

import com.melravel.app.modules.melravel.shop.uiObject.MsSearchShopForm
import com.melravel.libs.ui.stateManagement.TcState

sealed interface SearchShopsState : TcState {
  //------------------------------------------------------
  // Field propety to share across SearchShopsStates
  //------------------------------------------------------

  val notificationBadgeCount: Int
  val cartBadgeCount: Int

  /**
   * Both parameters default to the current values, so a caller can pass only the count that
   * changed. For example, copyWith(cartBadgeCount = 3) keeps the notification count.
   */
  fun copyWith(
    notificationBadgeCount: Int = this.notificationBadgeCount,
    cartBadgeCount: Int = this.cartBadgeCount,
  ): SearchShopsState

  data class Idle(
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsState {
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int
    ) = copy(
      notificationBadgeCount = notificationBadgeCount,
      cartBadgeCount = cartBadgeCount
    )
  }

  data class Loading(
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsState {
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int
    ) = copy(
      notificationBadgeCount = notificationBadgeCount,
      cartBadgeCount = cartBadgeCount
    )
  }

  data class Stable(
    internal val nameSearchCondition: MsSearchShopForm.Input.Name = MsSearchShopForm.Input.Name(),
    internal val filterSearchCondition: MsSearchShopForm.Input.Filter = MsSearchShopForm.Input.Filter(),
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsState {
    /**
     * This returns Stable rather than SearchShopsState, so a caller holding a Stable keeps its
     * search conditions in the type.
     */
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int
    ): Stable = copy(
      notificationBadgeCount = notificationBadgeCount,
      cartBadgeCount = cartBadgeCount
    )
  }
}
