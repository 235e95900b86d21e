/*
 * Fetches coordinate lists, one coordinate's details and tag rankings over HTTP. Each method sends
 * a GET to a fixed path on the injected BenentHttpClient and lets the request object write its own
 * query parameters. The body is then decoded into the TcResponse.Base type that the method's
 * return type declares.
 */
package com.melravel.app.modules.benent.coordinate.dataSource.remote

import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinateDetailRequest
import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinateTagRankingRequest
import com.melravel.app.modules.benent.coordinate.request.MsGetCoordinatesRequest
import com.melravel.app.modules.benent.coordinate.responseItem.MsCoordinateDetailItem
import com.melravel.app.modules.benent.coordinate.responseItem.MsCoordinateItem
import com.melravel.app.modules.benent.coordinate.responseItem.MsCoordinateTagRankingItem
import com.melravel.app.modules.benent.httpClient.BenentHttpClient
import com.melravel.libs.core.response.base.TcResponse
import io.ktor.client.call.body
import org.koin.core.annotation.Factory

@Factory
internal class DefaultMsCoordinateRemoteDataSource(
    private val httpClient: BenentHttpClient
) : MsCoordinateRemoteDataSource {

    override suspend fun getCoordinates(
        request: MsGetCoordinatesRequest
    ): TcResponse.Base<MsGetCoordinatesRequest, List<MsCoordinateItem>> {
        return httpClient
            .get("/nf/coordinate/v2/list") {
                url {
                    // The request writes its own fields into the URL's query parameters, so this
                    // method does not need to change when request fields change.
                    request.appendTo(parameters)
                }
            }
            .body()
    }

    override suspend fun getCoordinateDetail(
        request: MsGetCoordinateDetailRequest
    ): TcResponse.Base<MsGetCoordinateDetailRequest, MsCoordinateDetailItem?> {
        return httpClient
            .get("/nf/coordinate/v2/detail") {
                url {
                    request.appendTo(parameters)
                }
            }
            .body()
    }

    override suspend fun getTagRanking(
        request: MsGetCoordinateTagRankingRequest
    ): TcResponse.Base<MsGetCoordinateTagRankingRequest, List<MsCoordinateTagRankingItem>?> {
        return httpClient
            .get("/nf/ranking/tags") {
                url {
                    request.appendTo(parameters)
                }
            }
            .body()
    }
}
