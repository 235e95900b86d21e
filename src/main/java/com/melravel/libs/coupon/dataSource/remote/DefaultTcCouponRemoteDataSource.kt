/*
 * Implements the coupon remote data source on top of TcHttpClient. The list, detail and
 * unviewed-count reads send a GET with the request's fields appended as query parameters and
 * decode the body into typed results. The use, issue and reset writes POST a body filled in by the
 * request and discard the response. Issue calls pass through a shared mutex, so they run one at a
 * time with at least a second between them.
 */
package com.melravel.libs.coupon.dataSource.remote

import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.coupon.request.GetCouponDetailRequest
import com.melravel.libs.coupon.request.GetCouponsRequest
import com.melravel.libs.coupon.request.GetUnviewedCouponCountRequest
import com.melravel.libs.coupon.request.IssueCouponRequest
import com.melravel.libs.coupon.request.ResetUnviewedCouponCountRequest
import com.melravel.libs.coupon.request.UseCouponRequest
import com.melravel.libs.coupon.response.GetUnviewedCouponCountResponse
import com.melravel.libs.coupon.responseItem.TcCoupon
import io.ktor.client.call.body
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance per injection, but CouponIssueMutex is an object, so the issue
 * throttle is shared by every instance.
 */
@Factory
class DefaultTcCouponRemoteDataSource(
    private val httpClient: TcHttpClient,
) : TcCouponRemoteDataSource {
    override suspend fun getCoupons(request: GetCouponsRequest): TcResponse.Base<GetCouponsRequest, List<TcCoupon.Base>> {
        val response =
            httpClient.get(
                "app-api/coupon/list",
            ) {
                // The request writes its own fields into the URL's query parameters.
                url { request.appendTo(builder = parameters) }
            }
        return response.body<TcResponse.Base<GetCouponsRequest, List<TcCoupon.Base>>>()
    }

    override suspend fun getCouponDetail(request: GetCouponDetailRequest): TcResponse.Base<GetCouponDetailRequest, TcCoupon.Detail> {
        val response =
            httpClient.get(
                "app-api/coupon/detail",
            ) {
                url { request.appendTo(builder = parameters) }
            }
        return response.body<TcResponse.Base<GetCouponDetailRequest, TcCoupon.Detail>>()
    }

    /**
     * The unread count is decoded as its own response type, not wrapped in TcResponse.Base.
     */
    override suspend fun getUnviewedCouponCount(request: GetUnviewedCouponCountRequest): GetUnviewedCouponCountResponse {
        val response =
            httpClient.get(
                "app-api/coupon/unread",
            ) {
                url { request.appendTo(builder = parameters) }
            }
        return response.body<GetUnviewedCouponCountResponse>()
    }

    /**
     * Any response body is dropped, so the caller learns of failure only if the client throws.
     */
    override suspend fun useCoupon(request: UseCouponRequest) {
        httpClient.post(
            "app-api/coupon/use",
        ) { request.setBodyTo(builder = this) }
    }

    override suspend fun issueCoupon(request: IssueCouponRequest) {
        // A second issue call suspends here until the previous call and its interval have
        // finished.
        CouponIssueMutex.withLock {
            httpClient.post(
                "app-api/coupon/create",
            ) { request.setBodyTo(builder = this) }
        }
    }

    override suspend fun resetUnviewedCouponCount(request: ResetUnviewedCouponCountRequest) {
        httpClient.post(
            "app-api/user/display-flag/update",
        ) { request.setBodyTo(builder = this) }
    }

    private object CouponIssueMutex {
        private const val LOCK_INTERVAL = 1000L
        private val mutex = Mutex()

        // Holds the lock for LOCK_INTERVAL after each block, whether it succeeded or failed.
        suspend fun withLock(block: suspend () -> Unit) {
            mutex.lock()
            try {
                try {
                    block()
                } catch (e: Throwable) {
                    // The delay also runs on failure before rethrowing, so a failing request
                    // cannot be retried at once.
                    delay(LOCK_INTERVAL)
                    throw e
                }
                delay(LOCK_INTERVAL)
            } finally {
                // The unlock sits in finally, so the lock is released even if the block or the
                // delay is cancelled.
                mutex.unlock()
            }
        }
    }
}
