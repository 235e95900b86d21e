/*
 * Declares suspend operations for adding and removing favorite brands, each taking its own request
 * type and returning nothing; DefaultTcBrandRemoteDataSource implements them.
 */
package com.melravel.libs.brand.dataSource.remote

import com.melravel.libs.brand.request.RegisterFavoriteBrandsRequest
import com.melravel.libs.brand.request.UnregisterFavoriteBrandsRequest
import com.melravel.libs.core.dataSource.base.TcDataSource

internal interface TcBrandRemoteDataSource : TcDataSource {

    suspend fun registerFavoriteBrands(request: RegisterFavoriteBrandsRequest)

    suspend fun unregisterFavoriteBrands(request: UnregisterFavoriteBrandsRequest)
}
