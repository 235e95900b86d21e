/*
 * Fetches gacha lists, gacha details and gacha history from the remote data source for an
 * authenticated user. Each call builds a request from the user's code and device id plus the
 * caller's paging and filter values, then maps the response items to DTOs. Detail lookups also
 * check the campaign period: a detail whose window does not contain the current Tokyo time becomes
 * a TcSystemException with action BACK. A remote error whose message equals NOT_FOUND_ERROR_CODE
 * is rewritten into the same kind of exception.
 */
package com.melravel.libs.gacha.info.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.core.constants.TcErrorActionType
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.core.util.dateTime.TcDateTimeUtils
import com.melravel.libs.gacha.info.constants.TcGachaSortKey
import com.melravel.libs.gacha.info.dataSource.remote.TcGachaRemoteDataSource
import com.melravel.libs.gacha.info.dto.TcGachaDto
import com.melravel.libs.gacha.info.dto.TcGachaResultDto
import com.melravel.libs.gacha.info.request.GetGachaDetailRequest
import com.melravel.libs.gacha.info.request.GetGachaHistoryRequest
import com.melravel.libs.gacha.info.request.GetGachaRequest
import com.melravel.libs.gacha.info.responseItem.TcGacha
import com.melravel.libs.gacha.info.responseItem.TcGachaHistory
import com.melravel.libs.gacha.info.responseItem.TcGachaHistoryItem
import com.melravel.libs.gacha.info.responseItem.TcGachaList

import kotlinx.datetime.TimeZone

import org.koin.core.annotation.Factory

/**
 * @see com.melravel.libs.gacha.info.repository.TcGachaRepository
 */
@Factory
internal class DefaultTcGachaRepository(
    private val remoteDataSource: TcGachaRemoteDataSource
) : TcGachaRepository {

    /**
     * @see com.melravel.libs.gacha.info.repository.TcGachaRepository.getGacha
     */
    override suspend fun getGacha(
        userAuthInfo: TcUserAuthInfoDto,
        offset: Int,
        count: Int?,
        shouldDisplayed: Boolean,
        sort: TcGachaSortKey,
        triggers: List<String>?,
    ): List<TcGachaDto.Base> {
        // The sort key is sent as its value, and a null count or triggers goes into the request as
        // null.
        val request = GetGachaRequest(
            userCode = userAuthInfo.userCode,
            deviceId = userAuthInfo.deviceId,
            triggers = triggers,
            count = count,
            offset = offset,
            sort = sort.value,
        )

        val response = remoteDataSource.getGacha(request)
        // The mapping keeps the response order, and an empty gachaList yields an empty result.
        return response.item.gachaList.map { it.toDto() }
    }

    /**
     * @see com.melravel.libs.gacha.info.repository.TcGachaRepository.getGachaDetail
     */
    @Throws(TcSystemException::class)
    override suspend fun getGachaDetail(
        userAuthInfo: TcUserAuthInfoDto, code: String
    ): TcGachaDto.Detail {
        // The try covers both the remote call and the period check, so any TcSystemException from
        // either goes through toAboutGachaDetailException before leaving this method.
        try {
            val request = GetGachaDetailRequest(
                gachaCode = code,
                userCode = userAuthInfo.userCode,
                deviceId = userAuthInfo.deviceId,
            )

            // Remote failures surface here as TcSystemException and are handled by the catch
            // below.
            val response = remoteDataSource.getGachaDetail(request)
            return response.item.toDto().also {
                // Because the check runs inside also, the mapped detail is returned only when the
                // current time lies within its campaign window.
                it.throwIfOutsideCampaignPeriod()
            }
        } catch (exception: TcSystemException) {
            // Unless its message equals NOT_FOUND_ERROR_CODE, the caught exception is rethrown
            // unchanged.
            throw exception.toAboutGachaDetailException()
        }
    }

    /**
     * 現在日時が開催期間外の場合に例外を投げる。
     */
    @Throws(TcSystemException::class)
    private fun TcGachaDto.Detail.throwIfOutsideCampaignPeriod() {
        // Start and end are judged in the Asia/Tokyo zone, whatever the device's own time zone is.
        if (
            !TcDateTimeUtils.isNowWithin(
                start = campaignStartDate,
                end = campaignEndDate,
                timeZone = TimeZone.of(JST_TIME_ZONE_ID)
            )
        ) throw TcSystemException(
            OUT_OF_CAMPAIGN_TITLE,
            null,
            type = TcErrorActionType.BACK
        )
    }

    /**
     * ガチャ取得にて開催期間外の場合にこのメソッドを通して例外処理を行う。
     */
    private fun TcSystemException.toAboutGachaDetailException(): TcSystemException {
        // Only an exact message match is replaced; the new exception passes the original along, so
        // callers still reach the remote error.
        return when (message) {
            NOT_FOUND_ERROR_CODE -> TcSystemException(
                OUT_OF_CAMPAIGN_TITLE,
                null,
                this,
                TcErrorActionType.BACK,
            )

            else -> this
        }
    }

    /**
     * @see com.melravel.libs.gacha.info.repository.TcGachaRepository.getGachaHistory
     */
    override suspend fun getGachaHistory(
        userAuthInfo: TcUserAuthInfoDto,
        trigger: String?,
        year: String?,
        month: String?,
        offset: Int,
        count: Int,
    ): List<TcGachaResultDto.Base> {
        // Unlike getGacha, count is required here, while trigger, year and month may each be null
        // and go into the request as given.
        val request = GetGachaHistoryRequest(
            userCode = userAuthInfo.userCode,
            deviceId = userAuthInfo.deviceId,
            trigger = trigger,
            year = year,
            month = month,
            count = count,
            offset = offset,
        )
        val response = remoteDataSource.getGachaHistory(request)
        // Each history entry maps to one result DTO in response order, and an empty history yields
        // an empty list.
        return response.item.history.map { it.toDto() }
    }

    /**
     * These constants serve only the detail period handling in this class.
     */
    private companion object {
        /**
         * `Asia/Tokyo`
         */
        const val JST_TIME_ZONE_ID: String = "Asia/Tokyo"

        /**
         * ガチャ取得で開催期間外を示すエラーコード。
         */
        const val NOT_FOUND_ERROR_CODE = "GA01119"

        /**
         * 開催期間外のエラーを吐くときのタイトル。
         */
        const val OUT_OF_CAMPAIGN_TITLE = "掲載期間外です"
    }
}
