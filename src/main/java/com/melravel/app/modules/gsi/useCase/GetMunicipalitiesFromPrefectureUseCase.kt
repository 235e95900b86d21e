/*
 * Geocodes a prefecture name and keeps only results whose address code passes isMunicipalityCode.
 * It yields one GeocodingInfo per five-digit code prefix, sorted by that prefix.
 */
package com.melravel.app.modules.gsi.useCase

import com.melravel.app.modules.gsi.domain.GeocodingInfo
import com.melravel.app.modules.gsi.parameter.GetMunicipalitiesFromPrefectureParameter
import com.melravel.app.modules.gsi.repository.GsiRepository
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/** 都道府県から市町村を取得するUseCase（ジオコーディングAPIを使用） */
@Factory
class GetMunicipalitiesFromPrefectureUseCase(
    private val gsiRepository: GsiRepository
) : TcUseCase<GetMunicipalitiesFromPrefectureParameter, List<GeocodingInfo>>() {
    /**
     * distinctBy keeps the first result seen for each five-digit prefix, so which duplicate
     * survives depends on the repository's order.
     */
    override suspend fun block(param: GetMunicipalitiesFromPrefectureParameter): List<GeocodingInfo> {
        // ジオコーディングAPIで都道府県を検索
        val geocodingResults = gsiRepository
            .geocoding(param.prefectureName)
            .map { GeocodingInfo.fromResponse(it) }

        // 市区町村コードを持つ結果のみをフィルタリングし、先頭5桁で重複を除いて並べ替える
        val municipalities = geocodingResults
            .filter { it.addressCode.isMunicipalityCode() }
            .distinctBy { it.addressCode.take(5) }
            .sortedBy { it.addressCode.take(5) }

        return municipalities
    }
}

/** 市区町村コード判定（5桁以上で、6桁目以降がすべて0） */
private fun String.isMunicipalityCode(): Boolean {
    // Codes shorter than five characters are rejected outright, for example "131".
    if (this.length < 5) return false
    // A five-character code passes because drop(5) is empty and all returns true; "13101000"
    // passes, "13101001" fails.
    return this.drop(5).all { it == '0' }
}
