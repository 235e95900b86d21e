/*
 * Forwards favorite-brand registration and removal to the remote data source. Both methods take
 * the device ID from the auth info, wrap each code DTO as a request item, and await the data
 * source call.
 */
package com.melravel.libs.brand.repository

import com.melravel.libs.auth.dto.TcUserAuthInfoDto
import com.melravel.libs.brand.dataSource.remote.TcBrandRemoteDataSource
import com.melravel.libs.brand.dto.TcFavoriteBrandCodeDto
import com.melravel.libs.brand.request.RegisterFavoriteBrandsRequest
import com.melravel.libs.brand.request.UnregisterFavoriteBrandsRequest
import com.melravel.libs.brand.requestItem.TcFavoriteBrandCode

import org.koin.core.annotation.Factory

@Factory
internal class DefaultTcBrandRepository(
    private val remoteDataSource: TcBrandRemoteDataSource,
) : TcBrandRepository {
    override suspend fun registerFavoriteBrands(
        userAuthInfo: TcUserAuthInfoDto,
        codes: Set<TcFavoriteBrandCodeDto>,
    ) {
        // map yields a List in the Set's iteration order; an empty set still produces a request
        // with an empty list.
        remoteDataSource.registerFavoriteBrands(
            request =
                RegisterFavoriteBrandsRequest(
                    deviceId = userAuthInfo.deviceId,
                    codes = codes.map { TcFavoriteBrandCode(it) },
                ),
        )
    }

    override suspend fun unregisterFavoriteBrands(
        userAuthInfo: TcUserAuthInfoDto,
        codes: Set<TcFavoriteBrandCodeDto>,
    ) {
        remoteDataSource.unregisterFavoriteBrands(
            request =
                UnregisterFavoriteBrandsRequest(
                    deviceId = userAuthInfo.deviceId,
                    codes = codes.map { TcFavoriteBrandCode(it) },
                ),
        )
    }
}
