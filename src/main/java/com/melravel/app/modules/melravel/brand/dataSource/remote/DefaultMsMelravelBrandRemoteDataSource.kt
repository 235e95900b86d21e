/*
 * Fetches brand lists, favorite brands and single brand info over HTTP through the injected
 * TcHttpClient. Each method sends a GET to its path in MsBrandEndPoints. The request object writes
 * its own query parameters, and the body is decoded straight into a TcResponse.Base typed by the
 * request and its payload.
 */
package com.melravel.app.modules.melravel.brand.dataSource.remote

import com.melravel.app.modules.melravel.brand.constants.MsBrandEndPoints
import com.melravel.app.modules.melravel.brand.request.MsGetBrandInfoRequest
import com.melravel.app.modules.melravel.brand.request.MsGetBrandsRequest
import com.melravel.app.modules.melravel.brand.request.MsGetFavoriteBrandsRequest
import com.melravel.app.modules.melravel.brand.responseItem.MsBrandInfoResponseItem
import com.melravel.app.modules.melravel.brand.responseItem.MsBrandListResponseItem
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.response.base.TcResponse
import io.ktor.client.call.body
import org.koin.core.annotation.Factory

@Factory
class DefaultMsMelravelBrandRemoteDataSource(
    private val httpClient: TcHttpClient,
) : MsMelravelBrandRemoteDataSource {

    override suspend fun getBrands(
        request: MsGetBrandsRequest
    ): TcResponse.Base<MsGetBrandsRequest, List<MsBrandListResponseItem>?> {
        val response = httpClient.get(
            urlString = "${MsBrandEndPoints.LIST}",
        ) {
            // Parameters are appended inside the url block, so the request object decides which
            // query keys are sent.
            url {
                request.appendTo(
                    builder = parameters,
                )
            }
        }
        // The generic type of body() is inferred from the return type, so the whole response
        // envelope is decoded, and its list payload may be null.
        return response.body()
    }

    override suspend fun getFavoriteBrands(
        request: MsGetFavoriteBrandsRequest
    ): TcResponse.Base<MsGetFavoriteBrandsRequest, List<MsBrandListResponseItem>?> {
        val response = httpClient.get(
            urlString = "${MsBrandEndPoints.FAVORITE_LIST}",
        ) {
            url {
                request.appendTo(
                    builder = parameters,
                )
            }
        }
        return response.body()
    }

    override suspend fun getBrandInfo(
        request: MsGetBrandInfoRequest
    ): TcResponse.Base<MsGetBrandInfoRequest, MsBrandInfoResponseItem> {
        val response = httpClient.get(
            urlString = "${MsBrandEndPoints.INFO}",
        ) {
            url {
                request.appendTo(
                    builder = parameters,
                )
            }
        }
        // Unlike the two list calls, the payload type here is non-null.
        return response.body()
    }
}
