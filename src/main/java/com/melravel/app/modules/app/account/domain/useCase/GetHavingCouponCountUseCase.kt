/*
 * Counts held coupons as the size of the user's fetched coupon list.
 */
package com.melravel.app.modules.app.account.domain.useCase

import com.melravel.app.modules.app.auth.service.MsAuthService
import com.melravel.libs.core.useCase.base.TcUseCaseNoParam
import com.melravel.libs.coupon.repository.TcCouponRepository

/**
 * 보유 쿠폰 수 조회 UseCase
 *
 * 특정 조건을 충족하는 보유 쿠폰 수를 조회합니다.
 */
class GetHavingCouponCountUseCase(
    private val authService: MsAuthService,
    private val couponRepository: TcCouponRepository
) : TcUseCaseNoParam<Int>() {
    override suspend fun block(): Int {
        // Any exception thrown by the auth lookup or the coupon fetch yields 0, so callers cannot
        // tell a failure from having no coupons.
        return runCatching {
            val authInfo = authService.getTcUserAuthInfo()

            couponRepository.getCoupons(authInfo, 0, null, false).size
        }.getOrDefault(0)
    }
}
