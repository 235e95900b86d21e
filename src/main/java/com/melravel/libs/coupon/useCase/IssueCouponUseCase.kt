/*
 * Issues a coupon for the signed-in user: it reads the auth info, then passes it to the
 * repository, returning nothing.
 */
package com.melravel.libs.coupon.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.coupon.repository.TcCouponRepository

import org.koin.core.annotation.Factory

@Factory
internal class IssueCouponUseCase(
    private val authService: TcAuthService,
    private val couponRepository: TcCouponRepository,
) : TcUseCaseNoParam<Unit>() {

    override suspend fun block() {
        val authInfo = authService.getTcUserAuthInfo()
        couponRepository.issueCoupon(authInfo)
    }
}
