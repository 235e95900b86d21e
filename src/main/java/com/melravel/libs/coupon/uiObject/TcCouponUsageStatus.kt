/*
 * Reduces a coupon detail DTO to one of three usage cases: unavailable, unlimited, or limited with
 * a remaining count.
 */
package com.melravel.libs.coupon.uiObject

import com.melravel.libs.coupon.dto.TcCouponDto

sealed interface TcCouponUsageStatus {
  /** 무제한 사용 */
  data object Unlimited : TcCouponUsageStatus

  /** 제한 사용 */
  data class Limited(val remain: Int) : TcCouponUsageStatus

  /** 사용 불가 */
  data object Unabled : TcCouponUsageStatus

  companion object {
    /**
     * Checks run in order: a zero availableTimes means unlimited. Otherwise availableTimes 3 with
     * 2 remaining gives Limited(2), and 0 remaining gives Unabled.
     */
    internal fun TcCouponDto.Detail.toUsageStatus(): TcCouponUsageStatus = when {
      !isAvailable -> Unabled
      availableTimes == 0 -> Unlimited
      remainingAvailableTimes != 0 -> Limited(remainingAvailableTimes)
      else -> Unabled
    }
  }
}
