/*
 * Declares the suspend calls the stamp feature makes to its remote API, each taking a request
 * object. The list-style calls return a TcResponse.Base envelope that pairs the request with a
 * nullable payload, so callers must handle null. The detail calls are declared to throw
 * TcSystemException, and the imprint, issue and favorite-update calls each return their own
 * response type.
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
import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.exception.TcSystemException
import com.melravel.libs.core.response.base.TcResponse

/**
 * Remote data source for the stamp feature.
 */
interface MsStampRemoteDataSource : TcDataSource {

    /**
     * The payload list itself is nullable, so callers may need to treat null and an empty list
     * alike.
     */
    suspend fun getStamps(request: MsGetStampsRequest): TcResponse.Base<MsGetStampsRequest, List<MsStampListResponseItem>?>

    @Throws(TcSystemException::class)
    suspend fun getStampDetail(request: MsGetStampDetailRequest): MsGetStampDetailResponse

    /**
     * Reuses getStampDetail's request and response types and is likewise declared to throw
     * TcSystemException.
     */
    @Throws(TcSystemException::class)
    suspend fun getActiveStampDetail(request: MsGetStampDetailRequest): MsGetStampDetailResponse

    suspend fun imprintStamp(request: MsImprintStampRequest): MsImprintStampResponse

    suspend fun issueStamp(request: MsIssueStampRequest): MsIssueStampResponse

    /**
     * Unlike getStamps, the payload here is one nullable item rather than a list.
     */
    suspend fun getFavoriteStamps(
        request: MsGetFavoriteStampsRequest,
    ): TcResponse.Base<MsGetFavoriteStampsRequest, MsFavoriteStampsResponseItem?>

    suspend fun updateFavoriteStamp(request: MsUpdateFavoriteStampRequest): MsUpdateFavoriteStampResponse

}
