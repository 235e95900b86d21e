/*
 * Models the map shop search screen as four data-class states under one sealed base. Every state
 * carries notification and cart badge counts, both defaulting to 0. Each state overrides copyWith,
 * so code holding only the base type can change the badges while the subclass and its other fields
 * stay as they are.
 */
package com.melravel.app.stateMachine.feature.search.searchShopsOnMap

import com.melravel.libs.core.uiObject.TcLocation
import com.melravel.libs.shop.uiObject.TcShop
import com.melravel.libs.ui.stateManagement.TcState

sealed class SearchShopsOnMapState : TcState {
  /**
   * The only state without a currentLocation; it holds badge counts alone.
   */
  data class Idle(
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsOnMapState() {
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int,
    ): Idle =
      copy(
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount,
      )
  }

  data class Loading(
    internal val currentLocation: TcLocation,
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsOnMapState() {
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int,
    ): Loading =
      copy(
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount,
      )
  }

  data class Error(
    internal val currentLocation: TcLocation,
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsOnMapState() {
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int,
    ): Error =
      copy(
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount,
      )
  }

  /**
   * Shops default to an empty list and reload to false, so Stable(location) alone builds a state
   * with no results.
   */
  data class Stable(
    internal val currentLocation: TcLocation,
    internal val shops: List<TcShop.ExLocation> = emptyList(),
    internal val reload: Boolean = false,
    override val notificationBadgeCount: Int = 0,
    override val cartBadgeCount: Int = 0,
  ) : SearchShopsOnMapState() {
    /**
     * Narrows the return type to Stable, so the result can be used as Stable without a cast.
     */
    override fun copyWith(
      notificationBadgeCount: Int,
      cartBadgeCount: Int,
    ): Stable =
      copy(
        notificationBadgeCount = notificationBadgeCount,
        cartBadgeCount = cartBadgeCount,
      )
  }

  /**
   * Abstract so each subclass supplies it from its constructor; copyWith's default arguments read
   * these values.
   */
  abstract val notificationBadgeCount: Int

  abstract val cartBadgeCount: Int

  // Copies the state keeping everything except the badge counts.
  abstract fun copyWith(
    notificationBadgeCount: Int = this.notificationBadgeCount,
    cartBadgeCount: Int = this.cartBadgeCount,
  ): SearchShopsOnMapState
}
