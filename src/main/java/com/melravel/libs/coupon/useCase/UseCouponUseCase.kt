/*
 * Applies a coupon through the repository, using the auth service's current auth info plus the
 * code and distribution code from the params.
 */
package com.melravel.libs.coupon.useCase

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.coupon.parameter.UseCouponParams
import com.melravel.libs.coupon.repository.TcCouponRepository
import org.koin.core.annotation.Factory

@Factory
class UseCouponUseCase(
    private val authService: TcAuthService,
    private val couponRepository: TcCouponRepository
) : TcUseCase<UseCouponParams, Unit>() {
    /**
     * The annotation declares TcSystemException for Java callers; nothing is caught here, so
     * errors from either call propagate.
     */
    @Throws(TcSystemException::class)
    override suspend fun block(param: UseCouponParams) {
        // Auth info is fetched first, then passed with the two codes.
        couponRepository.useCoupon(
            authService.getTcUserAuthInfo(),
            param.code,
            param.distributionCode
        )
    }
}
