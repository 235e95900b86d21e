/*
 * Declares the remote contract for coupon operations, where each call suspends and takes one
 * dedicated request object. Listing and detail calls return a TcResponse.Base typed by both the
 * request and the payload, so the caller gets the request back alongside the coupons. The
 * unviewed-coupon count comes in its own response type, and the use, reset and issue calls return
 * nothing.
 */
package com.melravel.libs.coupon.dataSource.remote

import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.coupon.request.GetCouponDetailRequest
import com.melravel.libs.coupon.request.GetCouponsRequest
import com.melravel.libs.coupon.request.GetUnviewedCouponCountRequest
import com.melravel.libs.coupon.request.IssueCouponRequest
import com.melravel.libs.coupon.request.ResetUnviewedCouponCountRequest
import com.melravel.libs.coupon.request.UseCouponRequest
import com.melravel.libs.coupon.response.GetUnviewedCouponCountResponse
import com.melravel.libs.coupon.responseItem.TcCoupon

/**
 * Extends TcDataSource, and every member is a suspend function, so callers must invoke them from a
 * coroutine or another suspend function.
 */
interface TcCouponRemoteDataSource: TcDataSource {

    /**
     * Получить список купонов
     */
    suspend fun getCoupons(request: GetCouponsRequest): TcResponse.Base<GetCouponsRequest, List<TcCoupon.Base>>

    /**
     * Получить сведения о купоне
     */
    suspend fun getCouponDetail(request: GetCouponDetailRequest): TcResponse.Base<GetCouponDetailRequest, TcCoupon.Detail>

    /**
     * Использовать купон
     */
    suspend fun useCoupon(request: UseCouponRequest)

    /**
     *  Получить количество непросмотренных купонов
     */
    suspend fun getUnviewedCouponCount(request: GetUnviewedCouponCountRequest): GetUnviewedCouponCountResponse

    /**
     *  Сбросить количество непросмотренных купонов
     */
    suspend fun resetUnviewedCouponCount(request: ResetUnviewedCouponCountRequest)

    /**
     * Выпустить купон
     */
    suspend fun issueCoupon(request: IssueCouponRequest)
}
