/*
 * Wraps three GET endpoints behind GsiRemoteDataSource, building each URL from a base domain and a
 * path in GsiConstants. Ktor's body() decodes each response into the declared return type.
 * Geocoding and reverse geocoding send only query parameters, while the city list call also
 * attaches the MLIT API key as a header. No state is held between calls, and as a Koin factory a
 * new instance is created for each injection.
 */
package com.melravel.app.modules.gsi.dataSource.remote

import com.melravel.app.BuildKonfig
import com.melravel.app.modules.gsi.constants.GsiConstants
import com.melravel.app.modules.gsi.response.GsiGeocodingResponse
import com.melravel.app.modules.gsi.response.GsiReverseGeocodingResponse
import com.melravel.app.modules.gsi.response.MlitCitySearchResponse
import com.melravel.libs.core.dataSource.remote.httpClient.TcHttpClient
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import org.koin.core.annotation.Factory

@Factory
class DefaultGsiRemoteDataSource(
    private val httpClient: TcHttpClient
) : GsiRemoteDataSource {
    override suspend fun geocoding(address: String): List<GsiGeocodingResponse> {
        val response = httpClient.get("${GsiConstants.GEOCODING_BASE_URL}${GsiConstants.GEOCODING_PATH}") {
            parameter("q", address)
        }

        return response.body()
    }

    override suspend fun reverseGeocoding(
        latitude: Double, longitude: Double
    ): GsiReverseGeocodingResponse {
        val response =
            httpClient.get("${GsiConstants.REVERSE_GEOCODING_BASE_URL}${GsiConstants.REVERSE_GEOCODING_PATH}") {
                parameter("lat", latitude)
                parameter("lon", longitude)
            }

        return response.body()
    }

    override suspend fun getCityList(prefectureCode: String): MlitCitySearchResponse {
        val response = httpClient.get("${GsiConstants.MLIT_BASE_URL}${GsiConstants.MLIT_CITY_SEARCH_PATH}") {
            parameter("area", prefectureCode)
            // Only this request sends a key; the two GSI calls above send no headers.
            header("Ocp-Apim-Subscription-Key", BuildKonfig.MLIT_API_KEY)
        }

        return response.body()
    }
}
