/*
 * Asks the coupon service to update the unviewed coupon count, taking no parameters and returning
 * nothing.
 */
package com.melravel.libs.coupon.useCase

import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.coupon.service.TcCouponService
import org.koin.core.annotation.Factory

@Factory
class UpdateUnviewedCouponCountUseCase(
    private val couponService: TcCouponService
) : TcUseCaseNoParam<Unit>() {
    override suspend fun block() {
        couponService.updateUnviewedCouponCount()
    }
}
