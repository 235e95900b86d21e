/*
 * Implements the stamp remote data source on a shared TcHttpClient, sending each request object to
 * one app-api stamp endpoint and decoding the reply. GET calls write request fields into query
 * parameters through appendTo, and POST calls let the request fill in its own body through
 * setBodyTo. Imprint and both detail lookups accept non-success statuses without an exception from
 * the client, and the detail lookups then decide for themselves whether to throw
 * TcSystemException.
 */
package com.melravel.app.modules.melravel.stamp.dataSource.remote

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
import com.melravel.app.modules.melravel.stamp.responseItem.MsFavoriteStampsResponseItem
import com.melravel.app.modules.melravel.stamp.responseItem.MsStampListResponseItem
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.response.base.TcResponse

import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.http.isSuccess

import org.koin.core.annotation.Factory

/**
 * Koin builds a new instance for each injection, and the only state it holds is the injected
 * client.
 */
@Factory
class DefaultMsStampRemoteDataSource(
    private val httpClient: TcHttpClient
) : MsStampRemoteDataSource {
    /**
     * The payload is a nullable list inside TcResponse.Base, so callers must handle a reply with
     * no list.
     */
    override suspend fun getStamps(request: MsGetStampsRequest): TcResponse.Base<MsGetStampsRequest, List<MsStampListResponseItem>?> {
        return httpClient.get("app-api/stamp/list") {
            url { request.appendTo(parameters) }
        }.body()
    }

    override suspend fun getFavoriteStamps(request: MsGetFavoriteStampsRequest): TcResponse.Base<MsGetFavoriteStampsRequest, MsFavoriteStampsResponseItem?> {
        return httpClient.get("app-api/stamp/favorite_stamp_list") {
            url { request.appendTo(parameters) }
        }.body()
    }

    /**
     * Unlike the GET lists, the reply is decoded straight into its own response type, with no
     * TcResponse.Base wrapper.
     */
    override suspend fun updateFavoriteStamp(request: MsUpdateFavoriteStampRequest): MsUpdateFavoriteStampResponse {
        return httpClient.post("app-api/stamp/update_favorite_stamp_list") {
            request.setBodyTo(this)
        }.body()
    }

    override suspend fun issueStamp(request: MsIssueStampRequest): MsIssueStampResponse {
        return httpClient.post("app-api/stamp/issue") {
            request.setBodyTo(this)
        }.body()
    }

    /**
     * Because failure statuses are not thrown here, callers judge success from the fields of the
     * decoded MsImprintStampResponse.
     */
    override suspend fun imprintStamp(request: MsImprintStampRequest): MsImprintStampResponse {
        return httpClient.post("app-api/stamp/imprint") {
            // 실패 상태 코드에서도 body를 직접 파싱하기 위해 에러 throwing 비활성화
            expectSuccess = false
            request.setBodyTo(this)
        }.body()
    }

    @Throws(TcSystemException::class)
    override suspend fun getStampDetail(request: MsGetStampDetailRequest): MsGetStampDetailResponse {
        val response = httpClient.get("app-api/stamp/detail") {
            expectSuccess = false
            url { request.appendTo(parameters) }
        }
        // The body is decoded before the status is checked, so an error reply must still fit the
        // MsGetStampDetailResponse shape or decoding fails first.
        val body = response.body<MsGetStampDetailResponse>()
        // 실패 응답은 TcSystemException 에러를 발생시킨다.
        // 단, reloadFlag가 설정된 경우에는 body를 그대로 반환한다.
        if (!response.status.isSuccess() && !body.reloadFlag) {
            throw TcSystemException(body.displayMessage, body.code)
        }
        return body
    }

    @Throws(TcSystemException::class)
    override suspend fun getActiveStampDetail(request: MsGetStampDetailRequest): MsGetStampDetailResponse {
        val response = httpClient.get("app-api/stamp/detail/active") {
            expectSuccess = false
            url { request.appendTo(parameters) }
        }
        val body = response.body<MsGetStampDetailResponse>()
        if (!response.status.isSuccess() && !body.reloadFlag) {
            throw TcSystemException(body.displayMessage, body.code)
        }
        return body
    }

}
