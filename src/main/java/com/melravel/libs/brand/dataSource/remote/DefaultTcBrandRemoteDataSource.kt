/*
 * Sends brand favorite changes to the server: each method posts to its favorite endpoint through
 * the injected TcHttpClient and lets the request write its own body.
 */
package com.melravel.libs.brand.dataSource.remote

import com.melravel.libs.brand.constants.TcBrandEndPoints
import com.melravel.libs.brand.request.RegisterFavoriteBrandsRequest
import com.melravel.libs.brand.request.UnregisterFavoriteBrandsRequest
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient

import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcBrandRemoteDataSource(
    private val httpClient: TcHttpClient,
) : TcBrandRemoteDataSource {

    /**
     * Any result from post is discarded, so callers get Unit back.
     */
    override suspend fun registerFavoriteBrands(request: RegisterFavoriteBrandsRequest) {
        httpClient.post(TcBrandEndPoints.Favorite.ADD) {
            // The request fills the builder, so the body format is decided by the request class.
            request.setBodyTo(builder = this)
        }
    }

    override suspend fun unregisterFavoriteBrands(request: UnregisterFavoriteBrandsRequest) {
        httpClient.post(TcBrandEndPoints.Favorite.REMOVE) {
            request.setBodyTo(builder = this)
        }
    }
}
