/*
 * Fetches product information by POSTing the request to the product-info path through the app's
 * HTTP client and deserializing the reply into the response type. It is registered as a Koin
 * factory, so each injection gets a new instance.
 */
package com.melravel.app.modules.melravel.product.dataSource.remote

import com.melravel.app.modules.app.httpClient.MsHttpClient
import com.melravel.app.modules.melravel.product.constants.MsProductEndPoints
import com.melravel.app.modules.melravel.product.request.MsGetProductInfoRequest
import com.melravel.app.modules.melravel.product.response.MsEcProductInfoResponse

import io.ktor.client.call.body
import io.ktor.client.request.setBody

import org.koin.core.annotation.Factory

/**
 * 商品情報リモートデータソース
 * @param httpClient HTTPクライアント
 */
@Factory
internal class DefaultMsProductRemoteDataSource(
    private val httpClient: MsHttpClient,
) : MsProductRemoteDataSource {
    //--------------------------------------------------------------------------
    // Product
    //--------------------------------------------------------------------------
    /**
     * 商品情報を取得
     * @param request 商品情報リクエスト
     */
    override suspend fun getProductInfo(request: MsGetProductInfoRequest): MsEcProductInfoResponse {
        // `body()` takes its target type from the declared return type; a reply that cannot be
        // read as MsEcProductInfoResponse throws rather than yielding null.
        return httpClient.post(
            urlString = MsProductEndPoints.INFO,
        ) {
            url {
                setBody(request)
            }
        }.body()
    }
}
