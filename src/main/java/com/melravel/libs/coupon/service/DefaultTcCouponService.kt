/*
 * Gets the current user's auth info from the auth service and passes it to the repository's
 * unviewed-coupon-count call; Koin's @Factory gives each injection its own instance.
 */
package com.melravel.libs.coupon.service

import com.melravel.libs.auth.service.TcAuthService
import com.melravel.libs.coupon.repository.TcCouponRepository

import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcCouponService(
    private val authService: TcAuthService,
    private val couponRepository: TcCouponRepository,
) : TcCouponService {

    override suspend fun updateUnviewedCouponCount() {
        // The auth info must be fetched first because the repository call takes it as its
        // argument.
        val authInfo = authService.getTcUserAuthInfo()
        couponRepository.getUnviewedCouponCount(authInfo)
    }

}
