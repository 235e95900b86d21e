/*
 * Looks up an address for a coordinate by passing the parameter's latitude and longitude to
 * GsiRepository.reverseGeocoding. The single response is converted with
 * ReverseGeocodingInfo.fromResponse.
 */
package com.melravel.app.modules.gsi.useCase

import com.melravel.app.modules.gsi.domain.ReverseGeocodingInfo
import com.melravel.app.modules.gsi.parameter.ReverseGeocodingParameter
import com.melravel.app.modules.gsi.repository.GsiRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/** 逆ジオコーディングを実行するUseCase */
@Factory
class ReverseGeocodingUseCase(
    private val repository: GsiRepository
) : TcUseCase<ReverseGeocodingParameter, ReverseGeocodingInfo>() {
    /**
     * Unlike the geocoding use cases, this returns one ReverseGeocodingInfo rather than a list.
     */
    override suspend fun block(param: ReverseGeocodingParameter) =
        repository.reverseGeocoding(param.latitude, param.longitude).let { ReverseGeocodingInfo.fromResponse(it) }
}
