/*
 * Fetches the shop list with an HTTP GET on the list path and deserializes the body into the
 * shared response wrapper typed by the request.
 */
package com.melravel.app.modules.melravel.shop.dataSource.remote

import com.melravel.app.modules.melravel.shop.constants.MsShopEndPoints
import com.melravel.app.modules.melravel.shop.request.MsGetShopsRequest
import com.melravel.app.modules.melravel.shop.responseItem.MsShop
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.response.base.TcResponse

import io.ktor.client.call.body

import org.koin.core.annotation.Factory

@Factory
class DefaultMsShopRemoteDataSource(
    private val httpClient: TcHttpClient,
) : MsShopRemoteDataSource {

    override suspend fun getShops(
        request: MsGetShopsRequest,
    ): TcResponse.Base<MsGetShopsRequest, List<MsShop>?> {

        return httpClient
            .get(MsShopEndPoints.LIST) {
                url {
                    // The request writes its own fields into the URL's query parameter builder, so
                    // it alone sets which query keys are sent.
                    request.appendTo(parameters)
                }
            }
            .body()
    }

}
