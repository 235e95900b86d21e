/*
 * Implements GsiRepository by passing each call and its arguments unchanged to the remote data
 * source and returning its result as is, so anything that call throws reaches the caller.
 */
package com.melravel.app.modules.gsi.repository

import com.melravel.app.modules.gsi.dataSource.remote.GsiRemoteDataSource
import com.melravel.app.modules.gsi.response.GsiGeocodingResponse
import com.melravel.app.modules.gsi.response.GsiReverseGeocodingResponse
import com.melravel.app.modules.gsi.response.MlitCitySearchResponse
import org.koin.core.annotation.Factory

/**
 * Koin's Factory scope builds a new instance on each injection.
 */
@Factory
class DefaultGsiRepository(
    private val remoteDataSource: GsiRemoteDataSource
) : GsiRepository {
    override suspend fun geocoding(address: String): List<GsiGeocodingResponse> {
        return remoteDataSource.geocoding(address)
    }
    override suspend fun reverseGeocoding(latitude: Double, longitude: Double): GsiReverseGeocodingResponse {
        return remoteDataSource.reverseGeocoding(latitude, longitude)
    }

    override suspend fun getCityList(prefectureCode: String): MlitCitySearchResponse {
        return remoteDataSource.getCityList(prefectureCode)
    }
}
