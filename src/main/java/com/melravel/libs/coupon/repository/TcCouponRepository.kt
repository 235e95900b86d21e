/*
 * Declares the coupon data contract: Flow streams for the unviewed count and tooltip flag, plus
 * suspend calls to read or reset that count, set the flag, page through coupons, fetch one
 * coupon's detail, issue and use coupons. Every call except the two observe methods and the
 * tooltip setter needs the user's auth info.
 */
package com.melravel.libs.coupon.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.repository.base.TcRepository
import com.melravel.libs.coupon.constants.TcCouponSortKey
import com.melravel.libs.coupon.dto.TcCouponDto

import kotlinx.coroutines.flow.Flow

interface TcCouponRepository : TcRepository {
    /**
     * 쿠폰 갯수를 비동기 방식으로 관찰합니다.
     */
    fun observeUnviewedCouponCount(): Flow<Int>

    suspend fun getUnviewedCouponCount(userAuthInfo: TcUserAuthInfoDto): Int

    /**
     * 쿠폰 조회 tooltip을 표시여부를 비동기 방식으로 관찰합니다.
     */
    fun observeCouponTooltipFlag(): Flow<Boolean>

    suspend fun setCouponTooltipFlag(value: Boolean)

    suspend fun resetUnviewedCouponCount(userAuthInfo: TcUserAuthInfoDto)

    /**
     * count may be null, and sort falls back to TcCouponSortKey.default when omitted.
     */
    suspend fun getCoupons(
        userAuthInfo: TcUserAuthInfoDto,
        offset: Int,
        count: Int? = null,
        shouldDisplayed: Boolean,
        sort: TcCouponSortKey = TcCouponSortKey.default,
    ): List<TcCouponDto.Base>

    @Throws(TcSystemException::class)
    suspend fun getCouponDetail(
        userAuthInfo: TcUserAuthInfoDto,
        code: String,
        distributionCode: String?,
    ): TcCouponDto.Detail

    suspend fun issueCoupon(userAuthInfo: TcUserAuthInfoDto)

    @Throws(TcSystemException::class)
    suspend fun useCoupon(
        userAuthInfo: TcUserAuthInfoDto,
        code: String,
        distributionCode: String? = null,
    )
}
