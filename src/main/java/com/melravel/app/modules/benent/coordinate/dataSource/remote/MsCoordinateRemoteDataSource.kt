/*
 * Contract for the coordinate module's remote calls: each takes a typed request and returns a
 * TcResponse.Base parameterized by that same request type and its payload.
 */
package com.melravel.app.modules.benent.coordinate.dataSource.remote

import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinateDetailRequest
import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinateTagRankingRequest
import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinatesRequest
import com.melravel.app.modules.benent.coordinate.responseItem.MsCoordinateDetailItem
import com.melravel.app.modules.benent.coordinate.responseItem.MsCoordinateItem
import com.melravel.app.modules.benent.coordinate.responseItem.MsCoordinateTagRankingItem
import com.melravel.libs.core.dataSource.base.TcDataSource
import com.melravel.libs.core.response.base.TcResponse

interface MsCoordinateRemoteDataSource : TcDataSource {
    suspend fun getCoordinates(
        request: MsGetCoordinatesRequest
    ): TcResponse.Base<MsGetCoordinatesRequest, List<MsCoordinateItem>>

    /**
     * The payload is nullable, so callers must handle a response that carries no detail item.
     */
    suspend fun getCoordinateDetail(
        request: MsGetCoordinateDetailRequest
    ): TcResponse.Base<MsGetCoordinateDetailRequest, MsCoordinateDetailItem?>

    /**
     * The list is nullable, so callers must handle null as well as an empty ranking list.
     */
    suspend fun getTagRanking(
        request: MsGetCoordinateTagRankingRequest
    ): TcResponse.Base<MsGetCoordinateTagRankingRequest, List<MsCoordinateTagRankingItem>?>
}
