/*
 * Builds the city choices for a prefecture: a placeholder entry first, then the repository's
 * cities, each marked selected when its id equals selectedCityId.
 */
package com.melravel.app.modules.gsi.useCase

import com.melravel.app.modules.gsi.domain.CityInfo
import com.melravel.app.modules.gsi.parameter.GetCityListParameter
import com.melravel.app.modules.gsi.repository.GsiRepository
import com.melravel.app.modules.gsi.uiObject.MsCityInfo
import com.melravel.libs.core.useCase.base.TcUseCase
import org.koin.core.annotation.Factory

/** 市区町村一覧を取得するUseCase */
@Factory
class GetCityListUseCase(
    private val repository: GsiRepository
) : TcUseCase<GetCityListParameter, List<MsCityInfo>>() {
    /**
     * The placeholder is selected only when selectedCityId is empty; with selectedCityId "13101",
     * that city is marked and the placeholder is not.
     */
    override suspend fun block(param: GetCityListParameter) =
        MsCityInfo.undefined(param.selectedCityId.isEmpty()).let {
            // With no prefecture code, the repository is not called and the list holds only the
            // placeholder.
            if (param.prefecture.code.isEmpty()) {
                listOf(it)
            } else {
                // City order follows the response data.
                listOf(it) + repository.getCityList(param.prefecture.code).data.map { city ->
                    MsCityInfo(CityInfo.fromResponse(city), city.id == param.selectedCityId)
                }
            }
        }
}
