/*
 * Implements the stamp repository by turning each call's parameters into a request object, passing
 * it to the injected remote data source and copying the response into a result DTO. The DTO
 * carries the response's code, message and display message along with any payload. The data source
 * is the only shared state, and no method depends on another having run first. Missing payloads
 * become empty lists, empty strings or null, depending on the method.
 */
package com.melravel.app.modules.melravel.stamp.repository

import com.melravel.app.modules.melravel.stamp.dataSource.remote.MsStampRemoteDataSource
import com.melravel.app.modules.melravel.stamp.dto.MsFavoriteStampsDto
import com.melravel.app.modules.melravel.stamp.dto.MsStampActionResultDto
import com.melravel.app.modules.melravel.stamp.dto.MsStampDetailResultDto
import com.melravel.app.modules.melravel.stamp.dto.MsStampImprintResultDto
import com.melravel.app.modules.melravel.stamp.dto.MsStampListResultDto
import com.melravel.app.modules.melravel.stamp.request.MsGetFavoriteStampsRequest
import com.melravel.app.modules.melravel.stamp.request.MsGetStampDetailRequest
import com.melravel.app.modules.melravel.stamp.request.MsGetStampsRequest
import com.melravel.app.modules.melravel.stamp.request.MsImprintStampRequest
import com.melravel.app.modules.melravel.stamp.request.MsIssueStampRequest
import com.melravel.app.modules.melravel.stamp.request.MsUpdateFavoriteStampRequest
import com.melravel.app.modules.melravel.stamp.response.MsGetStampDetailResponse
import com.melravel.app.modules.melravel.stamp.response.MsImprintStampResponse
import com.melravel.app.modules.melravel.stamp.response.MsIssueStampResponse
import com.melravel.app.modules.melravel.stamp.response.MsUpdateFavoriteStampResponse
import com.melravel.libs.core.exception.TcSystemException
import org.koin.core.annotation.Factory

@Factory
class DefaultMelravelStampRepository(
    private val remoteDataSource: MsStampRemoteDataSource
) : MelravelStampRepository {

    /**
     * 스탬프 목록 조회
     */
    override suspend fun getStamps(
        userCode: String,
        brandCodes: Set<String>,
        shopCodes: Set<String>,
        count: Int?,
        offset: Int?,
        sort: String?
    ): MsStampListResultDto {
        // 빈 Set -> null
        val request = MsGetStampsRequest(
            userCode = userCode,
            brandCodes = brandCodes.toList().ifEmpty { null },
            shopCodes = shopCodes.toList().ifEmpty { null },
            count = count,
            offset = offset,
            sort = sort
        )

        // The request built above holds the filters as lists. For example, brandCodes = {} is sent
        // as null, while {"B1","B2"} is sent as a two-element list in the set's iteration order.
        val response = remoteDataSource.getStamps(request)
        val base = response

        // 응답 항목을 DTO로 변환
        val list = base.item?.map { it.toDto() } ?: emptyList()

        return MsStampListResultDto(
            code = base.code,
            message = base.message,
            displayMessage = base.displayMessage,
            items = list,
            totalCount = base.totalCount,
            searchCount = base.searchCount,
            activeCount = base.activeCount,
        )
    }

    /**
     * 즐겨찾는 스탬프 조회
     */
    override suspend fun getFavoriteStamps(
        userCode: String
    ): MsFavoriteStampsDto {
        val request = MsGetFavoriteStampsRequest(userCode)
        val response = remoteDataSource.getFavoriteStamps(request)
        val base = response
        val favorites = base.item

        // When the response has no item, the result is an empty favorites DTO instead of null.
        return favorites?.toDto() ?: MsFavoriteStampsDto(emptyList())
    }

    /**
     * 스탬프 즐겨찾기 변경
     */
    override suspend fun updateFavoriteStamp(
        userCode: String,
        stampCode: String
    ): MsStampActionResultDto {
        val request = MsUpdateFavoriteStampRequest(userCode, stampCode)
        // The cast narrows the data source's return to the concrete response type so its fields
        // can be read. Any other runtime type throws ClassCastException here.
        val resp = remoteDataSource.updateFavoriteStamp(request) as MsUpdateFavoriteStampResponse
        return MsStampActionResultDto(
            code = resp.code,
            message = resp.message,
            displayMessage = resp.displayMessage,
        )
    }

    /**
     * 스탬프 발행
     */
    override suspend fun issueStamp(userCode: String): MsStampActionResultDto {
        val request = MsIssueStampRequest(userCode)
        // This uses the same narrowing cast and the same code/message/display-message mapping as
        // the favorite update.
        val resp = remoteDataSource.issueStamp(request) as MsIssueStampResponse
        return MsStampActionResultDto(
            code = resp.code,
            message = resp.message,
            displayMessage = resp.displayMessage,
        )
    }

    /**
     * 스탬프 날인 처리
     */
    override suspend fun imprintStamp(
        userCode: String,
        stampIssueCode: String,
        stampCode: String,
        qrCode: String
    ): MsStampImprintResultDto {
        val request = MsImprintStampRequest(userCode, stampIssueCode, stampCode, qrCode)
        val resp = remoteDataSource.imprintStamp(request) as MsImprintStampResponse
        // Only stampCount is taken from the converted item, and it stays null when the response
        // has no item.
        val item = resp.item?.toDto()
        // Unlike the other methods, this one replaces null code, message and display message with
        // empty strings.
        return MsStampImprintResultDto(
            code = resp.code ?: "",
            message = resp.message ?: "",
            displayMessage = resp.displayMessage ?: "",
            stampCount = item?.stampCount,
        )
    }

    /**
     * 스탬프 상세 조회
     */
    @Throws(TcSystemException::class)
    override suspend fun getStampDetail(
        userCode: String,
        stampCode: String,
        stampIssueCode: String
    ): MsStampDetailResultDto {
        val request = MsGetStampDetailRequest(
            userCode = userCode,
            stampCode = stampCode,
            stampIssueCode = stampIssueCode
        )

        // If the data source returns a type other than MsGetStampDetailResponse, the cast throws
        // ClassCastException.
        val response = remoteDataSource.getStampDetail(request) as MsGetStampDetailResponse

        // These arguments are positional, so their order must match MsStampDetailResultDto's
        // constructor: code, message, display message, converted item, then reloadFlag.
        return MsStampDetailResultDto(
            response.code,
            response.message,
            response.displayMessage,
            response.item?.toDto(),
            response.reloadFlag
        )
    }

    /**
     * 활성 스탬프 상세 조회
     */
    @Throws(TcSystemException::class)
    override suspend fun getActiveStampDetail(
        userCode: String,
        stampCode: String,
        stampIssueCode: String
    ): MsStampDetailResultDto {
        // This uses the same request type as getStampDetail.
        val request = MsGetStampDetailRequest(
            userCode = userCode,
            stampCode = stampCode,
            stampIssueCode = stampIssueCode
        )

        // Only the data-source call differs from getStampDetail. The cast and the mapping below
        // are the same.
        val response = remoteDataSource.getActiveStampDetail(request) as MsGetStampDetailResponse

        return MsStampDetailResultDto(
            response.code,
            response.message,
            response.displayMessage,
            response.item?.toDto(),
            response.reloadFlag
        )
    }
}
