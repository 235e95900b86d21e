/*
 * Turns an address into a list of GeocodingInfo. It passes GeocodingParameter.address to
 * GsiRepository.geocoding and maps each response item through GeocodingInfo.fromResponse, with
 * TcUseCase invoking block with the parameter.
 */
package com.melravel.app.modules.gsi.useCase

import com.melravel.app.modules.gsi.domain.GeocodingInfo
import com.melravel.app.modules.gsi.parameter.GeocodingParameter
import com.melravel.app.modules.gsi.repository.GsiRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/** ジオコーディングを実行するUseCase */
@Factory
class GeocodingUseCase(
    private val repository: GsiRepository
) : TcUseCase<GeocodingParameter, List<GeocodingInfo>>() {
    /**
     * The result keeps the repository's order and length, so an empty response gives an empty
     * list.
     */
    override suspend fun block(param: GeocodingParameter) =
        param.address.let {
            repository.geocoding(it)
        }.map { GeocodingInfo.fromResponse(it) }
}
