/*
 * Exposes the count of unviewed coupons from the coupon repository as an Int flow.
 */
package com.melravel.libs.coupon.useCase

import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import com.melravel.libs.coupon.repository.TcCouponRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class ObserveUnviewedCouponCountUseCase(
    private val couponRepository: TcCouponRepository
) : TcUseCaseNoParamFlow<Int>() {
    /**
     * Passes the repository flow through unchanged, with no mapping, filtering or default value.
     */
    override fun block(): Flow<Int> {
        return couponRepository.observeUnviewedCouponCount()
    }
}
