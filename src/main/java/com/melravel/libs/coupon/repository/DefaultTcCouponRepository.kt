/*
 * Coupon repository that forwards coupon queries and commands to the remote data source and keeps
 * the unviewed-coupon count and tooltip flag in the memory data source, which callers observe as
 * flows. Detail and use calls turn a `TcSystemException` whose message is `CU03104` into one
 * expired-coupon exception with a fixed title. The detail call then checks the coupon's use window
 * against the device clock. Unviewed-count fetch and reset update memory only after the remote
 * call returns, so a failed request leaves the cached value as it was.
 */
package com.melravel.libs.coupon.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.extensions.kotlin.toInt
import com.melravel.libs.core.util.dateTime.TcDateTimeFormatter
import com.melravel.libs.core.util.dateTime.TcDateTimeUtils
import com.melravel.libs.coupon.constants.TcCouponSortKey
import com.melravel.libs.coupon.dataSource.memory.TcCouponMemoryDataSource
import com.melravel.libs.coupon.dataSource.remote.TcCouponRemoteDataSource
import com.melravel.libs.coupon.dto.TcCouponDto
import com.melravel.libs.coupon.request.GetCouponDetailRequest
import com.melravel.libs.coupon.request.GetCouponsRequest
import com.melravel.libs.coupon.request.GetUnviewedCouponCountRequest
import com.melravel.libs.coupon.request.IssueCouponRequest
import com.melravel.libs.coupon.request.ResetUnviewedCouponCountRequest
import com.melravel.libs.coupon.request.UseCouponRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone

import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance for each injection, so any shared state must live in the two injected
 * data sources, not in this class.
 */
@Factory
class DefaultTcCouponRepository(
    private val memoryDataSource: TcCouponMemoryDataSource,
    private val remoteDataSource: TcCouponRemoteDataSource,
) : TcCouponRepository {
    override suspend fun getCoupons(
        userAuthInfo: TcUserAuthInfoDto,
        offset: Int,
        count: Int?,
        shouldDisplayed: Boolean,
        sort: TcCouponSortKey,
    ) = run {
        // `shouldDisplayed` is sent as the string form of its `toInt()` value, and a null `count`
        // is passed through unchanged; each returned item is mapped to a DTO in server order.
        remoteDataSource.getCoupons(
            request = GetCouponsRequest(
                userCode = userAuthInfo.userCode,
                shouldDisplayed = shouldDisplayed.toInt().toString(),
                offset = offset,
                count = count,
                sort = sort.value,
            ),
        ).item.map { it.toDto() }
    }

    /**
     * 쿠폰 상세 조회.
     * 서버 `CU03104`는 만료로 취급하고, 사용 시작 전 쿠폰은 기기 현재 시각 기준 로컬 차단한다.
     */
    override suspend fun getCouponDetail(
        userAuthInfo: TcUserAuthInfoDto,
        code: String,
        distributionCode: String?,
    ): TcCouponDto.Detail {
        // Only `TcSystemException` is rethrown after normalization; any other exception propagates
        // as thrown.
        val response = try {
            remoteDataSource.getCouponDetail(
                request = GetCouponDetailRequest(
                    couponCode = code,
                    deliveredCouponCode = distributionCode,
                    userCode = userAuthInfo.userCode,
                    deviceId = userAuthInfo.deviceId,
                ),
            )
        } catch (e: TcSystemException) {
            throw e.normalizeExpiredCouponException()
        }

        // Mapping is guarded the same way because `toDto()` can also throw `TcSystemException`,
        // which must get the same expired-coupon handling.
        val couponDetail = try {
            response.item.toDto()
        } catch (e: TcSystemException) {
            throw e.normalizeExpiredCouponException()
        }

        // This clock check runs only after the server accepted the request, so server errors take
        // precedence over the local before-start and expired errors.
        when (val availability = resolveAvailabilityAtDeviceTime(couponDetail)) {
            CouponAvailability.Available -> Unit
            is CouponAvailability.BeforeUseStart -> {
                throw unavailableBeforeUseStartException(availability.useStartDate)
            }
            CouponAvailability.Expired -> {
                throw expiredCouponException()
            }
            // When the clock check fails, the detail is still returned, but marked unavailable
            // instead of throwing.
            CouponAvailability.Unknown -> return couponDetail.copy(isAvailable = false)
        }

        return couponDetail
    }

    override suspend fun getUnviewedCouponCount(userAuthInfo: TcUserAuthInfoDto): Int {
        val response = remoteDataSource.getUnviewedCouponCount(
            request = GetUnviewedCouponCountRequest(userCode = userAuthInfo.userCode),
        )
        // The count is cached before it is returned, so flows from `observeUnviewedCouponCount`
        // emit the same value the caller receives.
        memoryDataSource.cacheUnviewedCouponCount(response.count)
        return response.count
    }

    override suspend fun resetUnviewedCouponCount(userAuthInfo: TcUserAuthInfoDto) {
        remoteDataSource.resetUnviewedCouponCount(
            request = ResetUnviewedCouponCountRequest(userCode = userAuthInfo.userCode),
        )
        // Runs only if the remote reset returned normally; if the remote call throws, the cached
        // count stays unchanged.
        memoryDataSource.resetUnviewedCouponCount()
    }

    override fun observeUnviewedCouponCount(): Flow<Int> {
        return memoryDataSource.observeUnviewedCouponCount()
    }

    override suspend fun setCouponTooltipFlag(value: Boolean) =
        memoryDataSource.setTooltipFlag(value)

    override fun observeCouponTooltipFlag(): Flow<Boolean> = memoryDataSource.observeCouponTooltipFlag()

    /**
     * 쿠폰 사용.
     *
     * 사용 API도 상세와 같이 `CU03104`를 만료 문구로 통일한다.
     */
    override suspend fun useCoupon(
        userAuthInfo: TcUserAuthInfoDto,
        code: String,
        distributionCode: String?,
    ) {
        try {
            remoteDataSource.useCoupon(
                request = UseCouponRequest(
                    couponCode = code,
                    deliveredCouponCode = distributionCode,
                    userCode = userAuthInfo.userCode,
                ),
            )
        } catch (e: TcSystemException) {
            throw e.normalizeExpiredCouponException()
        }
    }

    /**
     * 쿠폰 발행.
     */
    override suspend fun issueCoupon(userAuthInfo: TcUserAuthInfoDto) {
        remoteDataSource.issueCoupon(
            request = IssueCouponRequest(
                userCode = userAuthInfo.userCode,
                deviceId = userAuthInfo.deviceId,
            ),
        )
    }

    /**
     * Matches only when the message is exactly `CU03104`; the replacement keeps this exception as
     * its cause and takes the fixed expired title and the `BACK` action.
     */
    private fun TcSystemException.normalizeExpiredCouponException(): TcSystemException {
        return if (this.message == "CU03104") {
            expiredCouponException(cause = this)
        } else {
            this
        }
    }

    /**
     * 기기 시점으로 쿠폰 사용 가능 여부를 판단한다.
     *
     * 시작/종료 시각을 모두 포함하는 폐구간 `[start, end]`로 판단한다.
     * 즉 시작 시각과 종료 시각에는 사용 가능하고, 종료 시각 이후에 만료 처리한다.
     * 판단에 실패하면 Unknown을 반환한다.
     */
    private fun resolveAvailabilityAtDeviceTime(
        coupon: TcCouponDto.Detail,
    ): CouponAvailability {
        // `runCatching` turns any throwable from reading the clock or comparing dates into
        // `Unknown`.
        return runCatching {
            val currentDateTime = TcDateTimeUtils.nowLocalDateTime(TimeZone.currentSystemDefault())
            when {
                // Example window 10:00–18:00: at 09:59 this gives BeforeUseStart; at 10:00 and at
                // 18:00 neither test holds, so the result is Available; at 18:01 the result is
                // Expired.
                currentDateTime < coupon.useStartDate -> {
                    CouponAvailability.BeforeUseStart(useStartDate = coupon.useStartDate)
                }
                coupon.useEndDate < currentDateTime -> {
                    CouponAvailability.Expired
                }
                else -> CouponAvailability.Available
            }
        }.getOrElse {
            CouponAvailability.Unknown
        }
    }

    /**
     * Private result type of the device-time check; only `BeforeUseStart` carries data, the start
     * date used to build its error title.
     */
    private sealed interface CouponAvailability {
        data object Available : CouponAvailability
        data class BeforeUseStart(
            val useStartDate: LocalDateTime,
        ) : CouponAvailability
        data object Expired : CouponAvailability
        data object Unknown : CouponAvailability
    }

    /**
     * Uses the same `CU03104` message as the server, so code that inspects the message sees one
     * code for both server-side and local expiry.
     */
    private fun expiredCouponException(
        cause: Throwable? = null,
    ): TcSystemException {
        return TcSystemException(
            title = EXPIRED_COUPON_ERROR_TITLE,
            message = "CU03104",
            cause = cause,
            type = TcErrorActionType.BACK,
        )
    }

    /**
     * Uses a local message code instead of a server code, so callers can tell this case apart from
     * server errors.
     */
    private fun unavailableBeforeUseStartException(useStartDate: LocalDateTime): TcSystemException {
        // The title puts the long-formatted start date first, followed by a line break and fixed
        // text.
        val formattedUseStartDate = TcDateTimeFormatter.long.format(useStartDate)
        return TcSystemException(
            title = "$formattedUseStartDate \nからご利用可能です",
            message = "CU_LOCAL_BEFORE_USE_START",
            type = TcErrorActionType.BACK,
        )
    }

    /**
     * Holds the expired title shared by both paths that build the expired exception.
     */
    private companion object {
        const val EXPIRED_COUPON_ERROR_TITLE = "有効期限切れのクーポンです"
    }
}
