/*
 * Stores the coupon tooltip flag through the coupon repository, using the value carried in the
 * params object.
 */
package com.melravel.libs.coupon.useCase

import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.coupon.parameter.SetCouponTooltipFlagParams
import com.melravel.libs.coupon.repository.TcCouponRepository
import org.koin.core.annotation.Factory

@Factory
class SetCouponTooltipFlagUseCase(
    private val couponRepository: TcCouponRepository
) : TcUseCase<SetCouponTooltipFlagParams, Unit>() {
    /**
     * Only the flag field of the params is passed on.
     */
    override suspend fun block(param: SetCouponTooltipFlagParams) {
        couponRepository.setCouponTooltipFlag(param.flag)
    }
}
