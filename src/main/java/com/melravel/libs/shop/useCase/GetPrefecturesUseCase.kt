/*
 * Use case that Koin creates fresh for each injection through @Factory. It asks the repository for
 * the prefectures shown in the branch list together with their counts.
 */
package com.melravel.libs.shop.useCase

import com.melravel.libs.core.useCase.base.TcUseCase
import com.melravel.libs.shop.constants.TcPrefecture
import com.melravel.libs.shop.parameter.TcGetPrefecturesParams
import com.melravel.libs.shop.repository.TcShopRepository
import org.koin.core.annotation.Factory

/**
 * 支店一覧で表示される都道府県とその件数取得を行う
 */
@Factory
class GetPrefecturesUseCase(
    private val shopRepository: TcShopRepository
): TcUseCase<TcGetPrefecturesParams, List<TcPrefecture>>() {
        override suspend fun block(param: TcGetPrefecturesParams):List<TcPrefecture> {
            // The three code lists are passed through unchanged from the parameter, and the
            // repository's result is returned without further processing.
            return shopRepository.getPrefectures(carriedBrandCodes =param.carriedBrandCodes, brandCodes =param.brandCodes, shopCategoryCodes = param.shopCategoryCodes,)
        }

}
