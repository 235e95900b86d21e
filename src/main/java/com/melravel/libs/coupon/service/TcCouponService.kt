/*
 * Coupon service contract with one suspending operation for implementations to provide.
 */
package com.melravel.libs.coupon.service

import com.melravel.libs.core.service.base.TcService

interface TcCouponService : TcService {

    suspend fun updateUnviewedCouponCount()
}
