/*
 * Fetches shop data from the remote API and sends changes to the user's favorite shops, all
 * through the injected TcHttpClient with paths relative to its base. Read methods issue GET calls:
 * each request object writes its own query parameters, and Ktor's body() converts the reply into
 * the TcResponse.Base type declared as the return type. Favorite changes issue POST calls with a
 * request-written body. The class holds no state besides the client.
 */
package com.melravel.libs.shop.dataSource.remote

import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import com.melravel.libs.core.response.base.TcResponse
import com.melravel.libs.shop.request.GetFavoriteShopsRequest
import com.melravel.libs.shop.request.GetPrefecturesRequest
import com.melravel.libs.shop.request.GetShopDetailRequest
import com.melravel.libs.shop.request.GetShopsByLocationRequest
import com.melravel.libs.shop.request.GetShopsRequest
import com.melravel.libs.shop.request.RegisterFavoriteShopsRequest
import com.melravel.libs.shop.request.UnregisterFavoriteShopsRequest
import com.melravel.libs.shop.request.UpdateFavoriteShopsRequest
import com.melravel.libs.shop.responseItem.TcPrefecture
import com.melravel.libs.shop.responseItem.TcShop
import com.melravel.libs.shop.responseItem.TcShopCategories

import io.ktor.client.call.body

import org.koin.core.annotation.Factory

/**
 * @Factory 매 요청때 새로운 DataSource 생성
 ***/
@Factory
class DefaultTcShopRemoteDataSource(
    private val httpClient: TcHttpClient
) : TcShopRemoteDataSource {

    /**
     * The request adds its fields to the URL query. Because body() is generic, the target type is
     * taken from this method's return type, so changing that type changes how the JSON is read.
     */
    override suspend fun getShops(
        request: GetShopsRequest
    ): TcResponse.Base<GetShopsRequest, List<TcShop.Base>> {
        return httpClient.get("app-api/shop/list") {
            request.appendTo(url.parameters)
        }.body()
    }

    /**
     * Takes no request, so the request type argument is Nothing and no query parameters are added.
     */
    override suspend fun getShopCategories(): TcResponse.Base<Nothing, TcShopCategories> {
        return httpClient.get("app-api/shop/category/list").body()
    }

    override suspend fun getShopDetail(
        request: GetShopDetailRequest
    ): TcResponse.Base<GetShopDetailRequest, TcShop.Detail> {
        return httpClient.get("app-api/shop/detail") {
            request.appendTo(url.parameters)
        }.body()
    }

    /**
     * The payload type is nullable, so callers must handle a response with no shop list.
     */
    override suspend fun getFavoriteShops(
        request: GetFavoriteShopsRequest
    ): TcResponse.Base<GetFavoriteShopsRequest, List<TcShop.Base>?> {
        return httpClient.get("app-api/shop/favorite/list") {
            request.appendTo(url.parameters)
        }.body()
    }

    /**
     * Goes through the same query-parameter path as getShops, but reads location-extended shop
     * items.
     */
    override suspend fun getShopsByLocation(
        request: GetShopsByLocationRequest
    ): TcResponse.Base<GetShopsByLocationRequest, List<TcShop.ExLocation>> {
        return httpClient.get("app-api/shop/latitude") {
            request.appendTo(url.parameters)
        }.body()
    }

    /**
     * The request writes its body into this builder. The response is not read, so the method
     * returns Unit once the call completes.
     */
    override suspend fun registerFavoriteShops(
        request: RegisterFavoriteShopsRequest
    ) {
        httpClient.post("app-api/shop/favorite/add") {
            request.setBodyTo(this)
        }
    }

    override suspend fun unregisterFavoriteShops(
        request: UnregisterFavoriteShopsRequest
    ) {
        httpClient.post("app-api/shop/favorite/remove") {
            request.setBodyTo(this)
        }
    }

    override suspend fun updateFavoriteShops(
        request: UpdateFavoriteShopsRequest
    ) {
        httpClient.post("app-api/shop/favorite/update") {
            request.setBodyTo(this)
        }
    }

    /**
     * As with favorites, the prefecture list is nullable.
     */
    override suspend fun getPrefectures(
        request: GetPrefecturesRequest
    ): TcResponse.Base<GetPrefecturesRequest, List<TcPrefecture>?> {
        return httpClient.get("app-api/shop/prefecture/list") {
            request.appendTo(url.parameters)
        }.body()
    }
}
