/*
 * Exposes the coupon tooltip flag from the coupon repository as a Boolean flow for observers.
 */
package com.melravel.libs.coupon.useCase

import com.melravel.libs.core.useCase.base.TcUseCaseNoParamFlow
import com.melravel.libs.coupon.repository.TcCouponRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class ObserveCouponTooltipFlagUseCase(
    private val couponRepository: TcCouponRepository
) : TcUseCaseNoParamFlow<Boolean>() {
    /**
     * Returns the repository flow unchanged, with no mapping or filtering.
     */
    override fun block(): Flow<Boolean> {
        return couponRepository.observeCouponTooltipFlag()
    }
}
