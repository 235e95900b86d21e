/*
 * Loads one page of the user's coupons, resetting the unviewed count whenever the first page is
 * requested, and wraps each result as TcCoupon.Base.
 */
package com.melravel.libs.coupon.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.coupon.parameter.GetCouponsParams
import com.melravel.libs.coupon.repository.TcCouponRepository
import com.melravel.libs.coupon.uiObject.TcCoupon

import org.koin.core.annotation.Factory

@Factory
internal class GetCouponsUseCase(
    private val authService: TcAuthService,
    private val couponRepository: TcCouponRepository
) : TcUseCase<GetCouponsParams, List<TcCoupon.Base>>() {
    override suspend fun block(param: GetCouponsParams): List<TcCoupon.Base> {
        val authInfo = authService.getTcUserAuthInfo()
        // Offset 0 marks the first page, so the reset happens once per fresh load and not when
        // paging on.
        if (param.offset == 0) {
            couponRepository.resetUnviewedCouponCount(authInfo)
        }
        val result = couponRepository.getCoupons(authInfo, param.offset, param.count, param.shouldDisplayed)
        return result.map(TcCoupon::Base)
    }
}
