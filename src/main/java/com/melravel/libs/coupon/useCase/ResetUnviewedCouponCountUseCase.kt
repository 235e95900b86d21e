/*
 * Resets the repository's unviewed coupon count for the user whose auth info the auth service
 * returns.
 */
package com.melravel.libs.coupon.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.coupon.repository.TcCouponRepository
import org.koin.core.annotation.Factory

@Factory
class ResetUnviewedCouponCountUseCase(
    private val authService: TcAuthService,
    private val couponRepository: TcCouponRepository
) : TcUseCaseNoParam<Unit>() {
    override suspend fun block() {
        // Auth info is fetched on every run, before the reset call.
        couponRepository.resetUnviewedCouponCount(authService.getTcUserAuthInfo())
    }
}
